package com.calrinia.controlpanel.center.ads;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ProcessScanner {
    private static String readFileText(String path) throws IOException {
        StringBuilder result = new StringBuilder();
        try (BufferedReader br = new BufferedReader(new FileReader(path))) {
            String line = br.readLine();
            while (true) {
                result.append(line);
                line = br.readLine();
                if (line == null) {
                    break;
                }
                result.append('\n');
            }
        }
        return result.toString();
    }

    public static String getForegroundPackage() {
        String saveProcName = null;
        int minAdj = Integer.MAX_VALUE;
        File[] files = new File("/proc").listFiles();
        List<String> procList = new ArrayList<>();
        for (File processId : files) {
            if (!processId.isDirectory()) {
                continue;
            }
            int pid;
            try {
                pid = Integer.parseInt(processId.getName());
            } catch (NumberFormatException e) {
                continue;
            }
            try {
                String[] lines = readFileText(String.format("/proc/%d/cgroup", Integer.valueOf(pid))).split("\n");
                if (lines.length != 2) {
                    continue;
                }
                String cpuLine = lines[0];
                String uidLine = lines[1];
                if (!uidLine.endsWith(Integer.toString(pid)) || cpuLine.endsWith("bg_non_interactive")) {
                    continue;
                }
                String procName = readFileText(String.format("/proc/%d/cmdline", Integer.valueOf(pid)));
                if (procName.contains("com.android.systemui") || procName.contains("android.process.media")
                        || procName.contains("com.google.process.gapps") || procName.contains(":")) {
                    continue;
                }
                int uid = Integer.parseInt(uidLine.split(":")[2].split("/")[1].replace("uid_", ""));
                if (uid >= 1000 && uid <= 1038) {
                    continue;
                }
                // Reduce the uid to the per-user app id
                uid -= 10000;
                while (uid > 100000) {
                    uid -= 100000;
                }
                if (uid < 0) {
                    continue;
                }
                File oomFile = new File(String.format("/proc/%d/oom_score_adj", Integer.valueOf(pid)));
                if (oomFile.canRead() && Integer.parseInt(readFileText(oomFile.getAbsolutePath())) != 0) {
                    continue;
                }
                int newAdj = Integer.parseInt(readFileText(String.format("/proc/%d/oom_score", Integer.valueOf(pid))));
                if (newAdj >= minAdj) {
                    continue;
                }
                procList.add(procName);
                minAdj = newAdj;
                saveProcName = procName;
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }
        if (saveProcName == null) {
            saveProcName = "";
        }
        if (saveProcName != null) {
            if (saveProcName.contains("com.google.android.googlequicksearchbox")) {
                return "HomeLauncher";
            }
            if (saveProcName.contains("com.google.android.inputmethod.latin")) {
                return "HomeLauncher";
            }
            if (saveProcName.contains("com.google.android.gms")) {
                return "HomeLauncher";
            }
            if (procList.size() == 0) {
                return "HomeLauncher";
            }
        }
        return saveProcName.replaceAll("[^a-zA-Z0-9.:_]", "");
    }
}
