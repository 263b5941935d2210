// Stand-in for the bStats client of its 1.x line, which no registry serves: only what AlvoVex calls. Like the
// real client on its timer, it calls each chart's Callable; having no bStats server to send to here, it logs
// the chart id and the value it would send. The first round comes a second after the part starts.
package org.bstats.bukkit;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Metrics {
    private final List<SimplePie> charts = new CopyOnWriteArrayList<>();

    public Metrics(JavaPlugin plugin) {
        new Timer("bStats", true).scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                submitData();
            }
        }, 1000, 30 * 60 * 1000);
    }

    public void addCustomChart(SimplePie chart) {
        charts.add(chart);
    }

    private void submitData() {
        for (SimplePie chart : charts) {
            try {
                Bukkit.getLogger().info("bStats chart " + chart.chartId + ": " + chart.callable.call());
            } catch (Exception e) {
                Bukkit.getLogger().warning("bStats chart " + chart.chartId + " failed: " + e);
            }
        }
    }

    public static class SimplePie {
        private final String chartId;
        private final Callable<String> callable;

        public SimplePie(String chartId, Callable<String> callable) {
            this.chartId = chartId;
            this.callable = callable;
        }
    }
}
