/*
 * Counts hook calls and translations in four package-visible counters, split by whether the kind
 * equals HcEngine.STAGE_LITERAL, and logs the first fifteen translations of each kind. The first
 * counted call starts a daemon thread that logs all four totals every ten seconds. selfTest runs
 * once and checks reflectively built literal components against an expected Japanese string.
 * Fifteen seconds later, renderSelfTest finds the client's font, and measure compares text widths
 * against the render hit counter.
 */
package com.ralvelia.hc2;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Diagnostics: counts calls to the translation hooks, logs the first translations and periodic totals, and runs a
 * one-time self test.
 */
final class Diag {
    /**
     * Calls and hits per kind: the lit counters take the literal kind and the rnd counters take
     * every other kind value.
     */
    static final AtomicLong litCalls = new AtomicLong();
    static final AtomicLong rndCalls = new AtomicLong();
    static final AtomicLong litHits = new AtomicLong();
    static final AtomicLong rndHits = new AtomicLong();
    private static volatile boolean started;
    private static volatile boolean selfTested;

    private Diag() {
    }

    static void call(int kind) {
        (kind == HcEngine.STAGE_LITERAL ? litCalls : rndCalls).incrementAndGet();
        // The volatile flag is read without locking, so calls skip the lock once the logger runs;
        // start rechecks it under the lock.
        if (!started) start();
    }

    static void hit(int kind, String source, String result) {
        AtomicLong c = kind == HcEngine.STAGE_LITERAL ? litHits : rndHits;
        // Only the first 15 hits per kind (counts 1 to 15) are logged; later hits are just
        // counted.
        if (c.incrementAndGet() <= 15) {
            HcEngine.log((kind == HcEngine.STAGE_LITERAL ? "literal" : "render") + " translated: \""
                    + source + "\" -> \"" + result + "\"");
        }
    }

    private static synchronized void start() {
        if (started) return;
        started = true;
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Runs until interrupted; the daemon flag set below keeps it from holding the
                    // JVM open.
                    while (true) {
                        Thread.sleep(10000L);
                        HcEngine.log("hooks: literalCalls=" + litCalls.get() + " renderCalls=" + rndCalls.get()
                                + " literalTranslated=" + litHits.get() + " renderTranslated=" + rndHits.get()
                                + " japanese=" + HcEngine.isJapanese());
                    }
                } catch (InterruptedException ignored) {
                }
            }
        }, "ralvelia-hc2-diag");
        t.setDaemon(true);
        t.start();
    }

    /**
     * Builds a literal text component through every known literal class and checks whether the stored text was
     * translated, then schedules the render self test.
     */
    static synchronized void selfTest() {
        // Later calls return at once, so the probes and the deferred render thread run at most
        // once.
        if (selfTested) return;
        selfTested = true;
        String englishProbe = "   Commands on Fire:";
        boolean any = false;
        for (String cls : new String[] {
                "net.minecraft.util.text.StringTextComponent",
                "net.minecraft.network.chat.TextComponent",
                "net.minecraft.network.chat.contents.LiteralContents",
                "net.minecraft.network.chat.contents.PlainTextContents$LiteralContents",
                "net.minecraft.class_2585",
                "net.minecraft.class_8828$class_2585"}) {
            Class<?> c;
            try {
                // Loaded with initialization; any Throwable, including linkage errors, just skips
                // that class name.
                c = Class.forName(cls, true, HcEngine.class.getClassLoader());
                any = true;
            } catch (Throwable ignored) {
                continue;
            }
            try {
                java.lang.reflect.Constructor<?> ctor = c.getDeclaredConstructor(String.class);
                ctor.setAccessible(true);
                Object component = ctor.newInstance(englishProbe);
                String stored = null;
                // The first non-static String field declared by the class is taken as the stored
                // text; it stays null if there is none.
                for (java.lang.reflect.Field f : c.getDeclaredFields()) {
                    if (f.getType() == String.class && !java.lang.reflect.Modifier.isStatic(f.getModifiers())) {
                        f.setAccessible(true);
                        stored = (String) f.get(component);
                        break;
                    }
                }
                // PASS requires the stored field to equal this fixed Japanese string exactly,
                // including the three leading spaces of the probe.
                boolean ok = "   実行時のコマンド:".equals(stored);
                HcEngine.log("SELFTEST literal " + cls + " -> \"" + stored + "\" " + (ok ? "PASS" : "FAIL"));
            } catch (Throwable t) {
                HcEngine.log("SELFTEST literal " + cls + " ERROR " + t);
            }
        }
        if (!any) {
            HcEngine.log("SELFTEST no literal class found");
        }
        // Defer the render side by 15 seconds.
        Thread wait = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The render test waits on its own daemon thread, so selfTest itself returns
                    // right away.
                    Thread.sleep(15000L);
                    renderSelfTest();
                } catch (Throwable t) {
                    HcEngine.log("SELFTEST render ERROR " + t + (t.getCause() != null ? " cause=" + t.getCause() : ""));
                }
            }
        }, "ralvelia-hc2-selftest");
        wait.setDaemon(true);
        wait.start();
    }

    /**
     * Finds the Minecraft instance, its font and the font's (String) -> int width method, then measures an English
     * text and its Japanese translation.
     */
    static void renderSelfTest() throws Exception {
        // Locate the Minecraft instance through its static no-argument getter.
        Object mc = null;
        Class<?> mcCls = null;
        // If a class loads but has no static no-argument method returning its own type, the next
        // class name is tried.
        for (String g : new String[] {"net.minecraft.client.Minecraft", "net.minecraft.class_310"}) {
            try {
                mcCls = Class.forName(g, false, HcEngine.class.getClassLoader());
            } catch (Throwable ignored) {
                continue;
            }
            for (java.lang.reflect.Method m : mcCls.getDeclaredMethods()) {
                if (java.lang.reflect.Modifier.isStatic(m.getModifiers()) && m.getParameterTypes().length == 0
                        && m.getReturnType() == mcCls) {
                    m.setAccessible(true);
                    mc = m.invoke(null);
                    break;
                }
            }
            if (mc != null) break;
        }
        if (mc == null) {
            HcEngine.log("SELFTEST render: Minecraft instance not found");
            return;
        }
        // Locate its font field.
        Object font = null;
        // Takes the first non-static field whose type name ends with one of the three suffixes and
        // that holds a non-null value.
        for (java.lang.reflect.Field f : mcCls.getDeclaredFields()) {
            String ft = f.getType().getName();
            if (java.lang.reflect.Modifier.isStatic(f.getModifiers())) continue;
            if (ft.endsWith(".Font") || ft.endsWith(".FontRenderer") || ft.endsWith(".class_327")) {
                f.setAccessible(true);
                font = f.get(mc);
                if (font != null) break;
            }
        }
        if (font == null) {
            HcEngine.log("SELFTEST render: font not found");
            return;
        }
        // Locate the (String) -> int width method.
        java.lang.reflect.Method width = null;
        // getMethods covers only public methods, including inherited ones; the first int-returning
        // method with one String parameter is used.
        for (java.lang.reflect.Method m : font.getClass().getMethods()) {
            if (m.getReturnType() != int.class) continue;
            Class<?>[] p = m.getParameterTypes();
            if (p.length == 1 && p[0] == String.class) {
                width = m;
                break;
            }
        }
        if (width == null) {
            HcEngine.log("SELFTEST render: width(String) not found");
            return;
        }
        final Object fontF = font;
        final java.lang.reflect.Method widthF = width;
        // Measure on the Minecraft executor when the instance is one.
        Runnable measure = new Runnable() {
            @Override
            public void run() {
                try {
                    measure(fontF, widthF);
                } catch (Throwable t) {
                    HcEngine.log("SELFTEST render ERROR " + t + (t.getCause() != null ? " cause=" + t.getCause() : ""));
                }
            }
        };
        // If the instance implements Executor, measuring is handed to it; otherwise it runs on
        // this self-test thread.
        if (mc instanceof java.util.concurrent.Executor) {
            ((java.util.concurrent.Executor) mc).execute(measure);
        } else {
            measure.run();
        }
    }

    static void measure(Object font, java.lang.reflect.Method widthF) throws Exception {
        String en = "Loot Barrel";
        String jaProbe = "戦利品の樽";
        // translated is true when the render hit counter rose during the two width calls.
        long before = rndHits.get();
        int wEn = (Integer) widthF.invoke(font, en);
        int wJa = (Integer) widthF.invoke(font, jaProbe);
        boolean translated = rndHits.get() > before;
        // PASS needs both a counted hit and equal widths, for example width("Loot Barrel")
        // measuring the same as the Japanese probe.
        boolean match = wEn == wJa;
        HcEngine.log("SELFTEST render width(\"" + en + "\")=" + wEn + " width(\"" + jaProbe + "\")=" + wJa
                + " hookTranslated=" + translated + " " + (translated && match ? "PASS" : "FAIL"));
    }
}
