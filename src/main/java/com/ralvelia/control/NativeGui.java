/*
 * Builds and drives a settings screen that lists catalog mods with per-mod translation toggles,
 * plus an entry button on the options screen that opens it. Widget work goes through NativeWidgets
 * and NativeLabels by reflection, trying several method and field names per call. Each open screen
 * maps to a Context in a weak map; most screen hooks look it up and do nothing for unknown
 * screens. init lays out the fixed controls, refresh rebuilds the per-mod rows from ControlModel,
 * and button callbacks change the model and then refresh. Failures are logged to stderr by root
 * cause, not thrown.
 */
package com.ralvelia.control;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.function.Consumer;

public final class NativeGui
{
    public static final String TITLE = "All Japanese Translate 翻訳設定";
    /**
     * Fixed id of the options entry button; legacyAction recognizes it on any screen and opens
     * settings with that screen as parent, while settings buttons count up from 61200.
     */
    public static final int ENTRY_ID = 61192;

    /**
     * Keyed weakly by screen object; close removes the entry explicitly when the user leaves.
     */
    private static final Map<Object, Context> SCREENS = Collections.synchronizedMap(new WeakHashMap<Object, Context>());
    /**
     * Remembers the entry button added to each options screen, with both screen and widget held
     * weakly, so attachOptions can tell whether it already added one.
     */
    private static final Map<Object, WeakReference<Object>> ENTRIES =
            Collections.synchronizedMap(new WeakHashMap<Object, WeakReference<Object>>());

    /**
     * Read once on the first open and shared by every later ControlModel.
     */
    private static List<ControlModel.Mod> catalog;

    private NativeGui() {}

    /**
     * Per-screen state: the parent to return to, the model, button ids mapped to actions for
     * legacy dispatch, the current row widgets with their ids, and the fixed controls that refresh
     * enables or relabels.
     */
    private static final class Context
    {
        final Object parent;
        final ControlModel model;
        final Map<Integer, Consumer<Object>> actions = new HashMap<Integer, Consumer<Object>>();
        final List<Object> rows = new ArrayList<Object>();
        final List<Integer> rowIds = new ArrayList<Integer>();
        Object input, allOn, allOff, prev, next, save, back;
        String count = "";
        /**
         * Next id handed out by add; init resets it to 61200.
         */
        int nextId;
        int pagingY;
        int pageCount = 1;

        Context(Object parent, ControlModel model)
        {
            this.parent = parent;
            this.model = model;
        }
    }

    public static Object title() throws Exception
    {
        return NativeWidgets.text(TITLE);
    }

    public static void attachOptions(final Object screen)
    {
        try {
            WeakReference<Object> entryRef = ENTRIES.get(screen);
            Object entry = entryRef == null ? null : entryRef.get();
            // The entry is not added twice while it is still among the screen's widgets; once the
            // screen rebuilds its widget list the old entry is gone and a new one is created.
            if (entry != null && containsWidget(screen, entry)) {
                return;
            }

            // The click handler holds the screen only weakly so the button does not keep the
            // options screen alive.
            final WeakReference<Object> screenRef = new WeakReference<Object>(screen);
            int width = NativeWidgets.width(screen);
            int[] place = entryPosition(screen, width);
            entry = NativeWidgets.button(screen, ENTRY_ID, place[0], place[1], place[2], 20, "All Japanese Translate",
                    new Runnable() {
                        @Override
                        public void run()
                        {
                            Object target = screenRef.get();
                            if (target != null) {
                                open(target);
                            }
                        }
                    });

            NativeWidgets.add(screen, entry);
            ENTRIES.put(screen, new WeakReference<Object>(entry));
        } catch (Exception e) {
            failure("options entry", e);
        }
    }

    /**
     * Places the entry just below the controls that sit above the Done button and pushes Done down
     * to make room, moving Done and possibly other widgets as a side effect. Returns x, y and
     * width, the width capped at 310 and at screen width minus 20; for example width 427 gives
     * width 310 at x 58.
     */
    private static int[] entryPosition(Object screen, int width) throws Exception
    {
        Object widgets;
        try {
            // Newer screens expose a children method; older ones keep a buttonList field.
            widgets = NativeWidgets.invoke(screen,
                    new String[] { "children", "getEventListeners", "m_6702_", "method_25396", "func_231039_at__" });
        } catch (NoSuchMethodException ignored) {
            widgets = NativeWidgets.field(screen, new String[] { "buttonList", "field_146292_n" });
        }

        Map<Object, int[]> boxes = new LinkedHashMap<Object, int[]>();
        Object anchor = null;
        if (widgets instanceof Iterable<?>) {
            for (Object widget : (Iterable<?>) widgets) {
                try {
                    int[] box = NativeWidgets.bounds(widget);
                    // Zero-sized widgets play no part in the layout.
                    if (box[2] <= 0 || box[3] <= 0) {
                        continue;
                    }
                    boxes.put(widget, box);
                    if (NativeWidgets.isDone(widget)) {
                        anchor = widget;
                    }
                } catch (Exception ignored) {
                }
            }
        }

        // Fallback: the lowest wide, horizontally centered button in the
        // lower screen half is taken as the Done button.
        if (anchor == null) {
            for (Map.Entry<Object, int[]> e : boxes.entrySet()) {
                int[] box = e.getValue();
                // For example on a 427-wide screen (center 213), a 200-wide button at x 113 has
                // center 213 and qualifies; among qualifying buttons the one with the largest y
                // wins.
                if (box[2] >= 150 && Math.abs(box[0] + box[2] / 2 - width / 2) < 4 &&
                        box[1] > NativeWidgets.height(screen) / 2 &&
                        (anchor == null || box[1] > boxes.get(anchor)[1])) {
                    anchor = e.getKey();
                }
            }
        }

        // Without any anchor, Done is assumed to sit 28 above the bottom edge.
        int anchorY = anchor == null ? NativeWidgets.height(screen) - 28 : boxes.get(anchor)[1];
        int clusterBottom = 0;
        List<int[]> cluster = new ArrayList<int[]>();
        for (Map.Entry<Object, int[]> e : boxes.entrySet()) {
            // The cluster is every other widget whose top lies above the anchor; clusterBottom is
            // its lowest edge.
            if (e.getKey() == anchor || e.getValue()[1] >= anchorY) {
                continue;
            }
            int[] box = e.getValue();
            clusterBottom = Math.max(clusterBottom, box[1] + box[3]);
            cluster.add(new int[] { box[1], box[1] + box[3] });
        }
        // The entry goes 4 below the cluster, or 24 above the anchor if nothing is above it, and
        // Done sits at least 24 below the entry but never moves up; for example cluster bottom 150
        // and anchorY 168 give preferred 154 and entryY max(168, 178) = 178.
        int preferred = clusterBottom == 0 ? anchorY - 24 : clusterBottom + 4;
        int entryY = Math.max(anchorY, preferred + 24);
        int lowest = NativeWidgets.height(screen) - 4;
        // Overflow past the lowest allowed line, 4 above the bottom: by Done at entryY, or by the
        // entry itself when there is no anchor.
        int needed = anchor == null
                ? Math.max(0, preferred + 20 - lowest)
                : Math.max(0, entryY + boxes.get(anchor)[3] - lowest);
        if (needed > 0) {
            // Find the widest vertical gap inside the control cluster and move
            // the widgets below it up by only the amount required.
            Collections.sort(cluster, (a, b) -> Integer.compare(a[0], b[0]));
            int end = 0;
            int widest = 0;
            int opening = -1;
            for (int[] box : cluster) {
                // Gap between the lowest edge so far and the next top, less 4 spacing; the first
                // box (end 0) never counts. For example boxes [40,60] and [100,120] give gap 36
                // with opening 100.
                int gap = box[0] - end - 4;
                if (gap > widest && end > 0) {
                    widest = gap;
                    opening = box[0];
                }
                end = Math.max(end, box[1]);
            }
            // Widgets move only if the widest gap can absorb the whole overflow; otherwise nothing
            // moves and the check below throws.
            if (opening >= 0 && widest >= needed) {
                for (Map.Entry<Object, int[]> e : boxes.entrySet()) {
                    // Only widgets starting at or below the gap and above the anchor shift up by
                    // needed; those above the gap stay.
                    if (e.getKey() != anchor && e.getValue()[1] >= opening && e.getValue()[1] < anchorY) {
                        NativeWidgets.positionY(e.getKey(), e.getValue()[1] - needed);
                    }
                }
                preferred -= needed;
                entryY = Math.max(anchorY, preferred + 24);
            }
        }
        // This throws instead of placing the entry or the Done button off-screen, before Done is
        // moved. The exception is reported by attachOptions and no entry is added.
        if (preferred < 0 || preferred + 20 > lowest ||
                (anchor != null && entryY + boxes.get(anchor)[3] > lowest)) {
            throw new IllegalStateException("Options screen too short for translation entry");
        }
        // Done is moved only after the check has passed.
        if (anchor != null) {
            NativeWidgets.positionY(anchor, entryY);
        }
        int entryW = Math.min(310, width - 20);
        return new int[] { (width - entryW) / 2, preferred, entryW };
    }

    /**
     * Checks the children collection first, then several collection fields; any failure just moves
     * to the next source, and false means none contained the widget.
     */
    private static boolean containsWidget(Object screen, Object widget)
    {
        try {
            Object children = NativeWidgets.invoke(screen,
                    new String[] { "children", "getEventListeners", "m_6702_", "method_25396", "func_231039_at__" });
            if (children instanceof Collection && ((Collection<?>) children).contains(widget)) {
                return true;
            }
        } catch (Exception ignored) {
        }
        for (String field : new String[] { "buttonList", "field_146292_n", "renderables", "field_230710_m_", "field_33816" }) {
            try {
                if (((Collection<?>) NativeWidgets.field(screen, new String[] { field })).contains(widget)) {
                    return true;
                }
            } catch (Exception ignored) {
            }
        }
        return false;
    }

    /**
     * Builds a fresh model per open from the cached catalog and the currently installed mod ids,
     * and registers the Context before switching screens so init can find it.
     */
    public static void open(Object parent)
    {
        try {
            if (catalog == null) {
                catalog = ControlModel.readCatalog();
            }
            ControlModel model = new ControlModel(catalog, installedMods());
            Object screen = NativeScreenFactory.create();
            SCREENS.put(screen, new Context(parent, model));
            NativeWidgets.setScreen(parent, screen);
        } catch (Exception e) {
            failure("open settings", e);
        }
    }

    /**
     * Tries NeoForge, Forge, Fabric and then the legacy Forge loader, stopping at the first that
     * yields any ids; classes are looked up without initialization, and any missing class, method
     * or cast error skips that loader. Returns an empty set if none works.
     */
    private static Set<String> installedMods()
    {
        Set<String> ids = new HashSet<String>();
        for (String type : new String[] { "net.neoforged.fml.ModList", "net.minecraftforge.fml.ModList",
                "net.fabricmc.loader.api.FabricLoader", "net.minecraftforge.fml.common.Loader" }) {
            try {
                Object list = NativeWidgets.invoke(Class.forName(type, false, NativeWidgets.LOADER),
                        new String[] { "get", "getInstance", "instance" });
                Iterable<?> mods = (Iterable<?>) NativeWidgets.invoke(list,
                        new String[] { "getMods", "getAllMods", "getModList" });
                for (Object mod : mods) {
                    Object id;
                    try {
                        id = NativeWidgets.invoke(mod, new String[] { "getModId" });
                    } catch (NoSuchMethodException ignored) {
                        id = NativeWidgets.invoke(NativeWidgets.invoke(mod, new String[] { "getMetadata" }),
                                new String[] { "getId" });
                    }
                    // String.valueOf turns a null id into "null" rather than failing.
                    ids.add(String.valueOf(id));
                }
                if (!ids.isEmpty()) break;
            } catch (Exception | LinkageError ignored) {
            }
        }
        return ids;
    }

    public static void init(Object screen)
    {
        Context c = SCREENS.get(screen);
        if (c == null) {
            return;
        }
        try {
            // init can run several times for one screen, as the filter toggle shows; it clears
            // widgets and actions and restarts ids at 61200 so legacy ids match the action map.
            NativeWidgets.clear(screen);
            c.actions.clear();
            c.rows.clear();
            c.rowIds.clear();
            c.nextId = 61200;

            int width = NativeWidgets.width(screen);
            int height = NativeWidgets.height(screen);
            // Panel at most 460 wide with a 12-pixel margin per side; for example width 400 gives
            // gui 376 and x 12.
            int gui = Math.min(460, width - 24);
            int x = (width - gui) / 2;
            // Page size follows screen height; rows start at 92 in refresh, so with 5 rows the
            // last ends at 208 and the paging row at 96 + 5 * 24 = 216 sits just below.
            c.model.pageSize = ControlModel.rowsForHeight(height);
            final WeakReference<Object> ref = new WeakReference<Object>(screen);

            c.input = NativeWidgets.edit(screen, x + 2, 37, gui - 104, 20, c.model.query, new Consumer<String>() {
                @Override public void accept(String text) {
                    Object target = ref.get();
                    if (target != null) {
                        c.model.search(text);
                        refresh(target);
                    }
                }});
            // The filter toggle reruns init rather than refresh because its own label must change,
            // and it returns to the first page.
            add(screen, c, x + gui - 98, 37, 98, 20, c.model.installedOnly ? "導入中のみ" : "すべて", new Consumer<Object>() {
                @Override public void accept(Object target) {
                    c.model.installedOnly = !c.model.installedOnly;
                    c.model.page = 0;
                    NativeGui.init(target);
                }});
            c.allOn = add(screen, c, x, 64, (gui - 8) / 2, 20, "全部ON", new Consumer<Object>() {
                @Override public void accept(Object target) {
                    c.model.setAll(true);
                    refresh(target);
                }});
            c.allOff = add(screen, c, x + (gui + 8) / 2, 64, (gui - 8) / 2, 20, "全部OFF", new Consumer<Object>() {
                @Override public void accept(Object target) {
                    c.model.setAll(false);
                    refresh(target);
                }});

            int y = 96 + c.model.pageSize * 24;
            c.pagingY = y;
            c.prev = add(screen, c, x, y, 65, 20, "前へ", new Consumer<Object>() {
                @Override public void accept(Object target) {
                    // Page bounds rely on refresh disabling prev on the first page and next on the
                    // last.
                    c.model.page--;
                    refresh(target);
                }});
            c.next = add(screen, c, x + gui - 65, y, 65, 20, "次へ", new Consumer<Object>() {
                @Override public void accept(Object target) {
                    c.model.page++;
                    refresh(target);
                }});
            c.save = add(screen, c, x, height - 28, (gui - 8) / 2, 20, "保存", new Consumer<Object>() {
                @Override public void accept(Object target) {
                    try {
                        c.model.save();
                    } catch (IOException e) {
                        // A failed save shows the exception message in the message area that
                        // foreground draws.
                        c.model.message = e.getMessage();
                    }
                    refresh(target);
                }});
            c.back = add(screen, c, x + (gui + 8) / 2, height - 28, (gui - 8) / 2, 20, "戻る", new Consumer<Object>() {
                @Override public void accept(Object target) {
                    close(target);
                }});
            refresh(screen);
        } catch (Exception e) {
            failure("initialize settings", e);
        }
    }

    /**
     * Registers the action under a fresh id so legacyAction can dispatch by id, and also gives the
     * widget a Runnable for versions that call it directly; either path passes the live screen to
     * the action.
     */
    private static Object add(final Object screen, Context c, int x, int y, int w, int h, String text, Consumer<Object> action)
            throws Exception
    {
        final int id = c.nextId++;
        c.actions.put(id, action);
        final WeakReference<Object> ref = new WeakReference<Object>(screen);
        Object widget = NativeWidgets.button(screen, id, x, y, w, h, text, new Runnable() {
            @Override public void run() {
                Object target = ref.get();
                if (target != null) {
                    action.accept(target);
                }
            }});
        NativeWidgets.add(screen, widget);
        return widget;
    }

    private static void refresh(Object screen)
    {
        Context c = SCREENS.get(screen);
        if (c == null) {
            return;
        }
        try {
            // Old row widgets and their action ids are dropped first so repeated refreshes do not
            // pile up buttons or stale actions; the fixed controls stay.
            for (Object old : c.rows) {
                NativeWidgets.remove(screen, old);
            }
            for (int id : c.rowIds) {
                c.actions.remove(id);
            }
            c.rows.clear();
            c.rowIds.clear();

            int width = NativeWidgets.width(screen);
            int gui = Math.min(460, width - 24);
            int x = (width - gui) / 2;
            int y = 92;
            for (ControlModel.Mod mod : c.model.visible()) {
                String label = mod.name + " [" + mod.id + "]";
                // About 6 pixels per character, minimum 12; for example gui 460 allows 63
                // characters, and longer labels are cut to 62 plus an ellipsis.
                int modMax = Math.max(12, (gui - 80) / 6);
                if (label.length() > modMax) {
                    label = label.substring(0, modMax - 1) + "…";
                }
                Consumer<Object> toggle = new Consumer<Object>() {
                    @Override public void accept(Object target) {
                        c.model.toggle(mod);
                        refresh(target);
                    }};
                Object modButton = add(screen, c, x, y, gui - 76, 20, label, toggle);
                c.rows.add(modButton);
                // add has just used nextId - 1 as this button's id; it is recorded so the next
                // refresh can drop its action.
                c.rowIds.add(c.nextId - 1);
                String state = c.model.status(mod);
                // The name button and the status button share one toggle action.
                Object control = add(screen, c, x + gui - 68, y, 68, 20, state, toggle);
                c.rows.add(control);
                c.rowIds.add(c.nextId - 1);
                NativeWidgets.coloredCaption(control, state,
                        state.equals("ON") ? "GREEN" : state.equals("OFF") ? "RED" : "GOLD");
                y += 24;
            }
            int filtered = c.model.filtered().size();
            // Ceiling division: 25 mods at page size 10 give 3 pages, and zero mods still show one
            // page.
            c.pageCount = Math.max(1, (filtered + c.model.pageSize - 1) / c.model.pageSize);
            c.count = (c.model.page + 1) + " / " + c.pageCount + "　" + filtered + " MOD";
            availability(c.prev, c.model.page > 0);
            availability(c.next, c.model.page + 1 < c.pageCount);
            availability(c.allOn, c.model.canSetAll(true));
            availability(c.allOff, c.model.canSetAll(false));
            availability(c.save, c.model.dirty());
            // Back reads as cancel while there are unsaved changes.
            NativeWidgets.caption(c.back, c.model.dirty() ? "キャンセル" : "戻る");
        } catch (Exception e) {
            failure("update settings", e);
        }
    }

    /**
     * Buttons always stay visible; only their active state changes.
     */
    private static void availability(Object widget, boolean enabled) throws Exception
    {
        NativeWidgets.active(widget, enabled);
        NativeWidgets.visible(widget, true);
    }

    /**
     * Draws the title, the page counter 6 pixels into the paging row, and the model message
     * wrapped below it, limited to the lines that fit at 10 pixels each above 32 from the bottom,
     * at least one.
     */
    public static void foreground(Object screen, Object[] args)
    {
        Context c = SCREENS.get(screen);
        if (c == null) {
            return;
        }
        try {
            int width = NativeWidgets.width(screen);
            int height = NativeWidgets.height(screen);
            int gui = Math.min(460, width - 24);
            int x = (width - gui) / 2;
            NativeLabels.centered(screen, args, TITLE, width / 2, 20, 0xFFFFFFFF);
            NativeLabels.centered(screen, args, c.count, width / 2, c.pagingY + 6, 0xFFFFFFFF);
            NativeLabels.wrapped(screen, args, c.model.message, width / 2, c.pagingY + 30, gui,
                    Math.max(1, (height - 32 - c.pagingY - 30) / 10), 0xFFCCCCCC);
        } catch (Exception e) {
            failure("settings labels", e);
        }
    }

    public static void close(Object screen)
    {
        Context c = SCREENS.get(screen);
        if (c == null) {
            return;
        }
        try {
            // The screen switches back to the parent before the Context is removed, so a failed
            // switch leaves the Context in place.
            NativeWidgets.setScreen(screen, c.parent);
            SCREENS.remove(screen);
        } catch (Exception e) {
            failure("close settings", e);
        }
    }

    /**
     * Handles legacy button clicks: the entry id opens settings from any screen, other ids
     * dispatch through that screen's action map, and the result says whether the click was
     * handled.
     */
    public static boolean legacyAction(Object screen, Object button)
    {
        try {
            int id = NativeWidgets.legacyId(button);
            if (id == ENTRY_ID) {
                open(screen);
                return true;
            }
            Context c = SCREENS.get(screen);
            Consumer<Object> action = c == null ? null : c.actions.get(id);
            if (action == null) {
                return false;
            }
            action.accept(screen);
            return true;
        } catch (Exception e) {
            failure("legacy button", e);
            return false;
        }
    }

    public static boolean legacyKey(Object screen, Object[] args)
    {
        Context c = SCREENS.get(screen);
        if (c == null) {
            return false;
        }
        try {
            // args[1] is the key code; 1 is Escape in the legacy LWJGL key codes.
            int key = ((Number) args[1]).intValue();
            if (key == 1) {
                close(screen);
                return true;
            }
            // Keystrokes go to the legacy text field, and the search reruns only when the field
            // reports a change.
            boolean changed = Boolean.TRUE.equals(NativeWidgets.invoke(c.input, new String[] { "textboxKeyTyped", "func_146201_a" }, args));
            if (changed) {
                c.model.search(String.valueOf(NativeWidgets.invoke(c.input, new String[] { "getText", "func_146179_b" })));
                refresh(screen);
            }
            return changed;
        } catch (Exception e) {
            failure("legacy search", e);
            return false;
        }
    }

    public static void legacyMouse(Object screen, Object[] args)
    {
        Context c = SCREENS.get(screen);
        if (c == null) {
            return;
        }
        try {
            NativeWidgets.invoke(c.input, new String[] { "mouseClicked", "func_146192_a" }, args);
        } catch (Exception e) {
            failure("legacy search focus", e);
        }
    }

    /**
     * Draws the background through the superclass's own method unless the screen type or the first
     * argument shows that no call should be made here.
     */
    public static void background(Object screen, Object[] args)
    {
        try {
            for (Method method : NativeWidgets.methods(screen.getClass().getSuperclass())) {
                if (method.getName().equals("extractRenderStateWithTooltipAndSubtitles") &&
                        Modifier.isFinal(method.getModifiers())) {
                    // This screen type draws its background on its own.
                    return;
                }
            }
            if (args.length > 0 && args[0] != null) {
                // A first argument with a no-argument nextStratum or method_71048 method also
                // means no background call is made here.
                for (Method method : NativeWidgets.methods(args[0].getClass())) {
                    if ((method.getName().equals("nextStratum") || method.getName().equals("method_71048")) &&
                            method.getParameterTypes().length == 0) {
                        return;
                    }
                }
            }
            // Call the first background method of the superclass whose
            // parameters fit the given arguments.
            for (String name : new String[] { "extractBackground", "renderBackground",
                    "m_280273_", "m_280039_", "m_7333_", "func_230446_a_",
                    "method_25420", "drawDefaultBackground", "func_146276_q_" }) {
                for (Method method : NativeWidgets.methods(screen.getClass().getSuperclass())) {
                    if (!method.getName().equals(name) || method.getReturnType() != void.class ||
                            Modifier.isStatic(method.getModifiers())) {
                        continue;
                    }
                    Class<?>[] parameters = method.getParameterTypes();
                    // Methods needing more parameters than were supplied are skipped, and extra
                    // arguments are cut off; for example with 4 args a one-parameter method
                    // receives only args[0].
                    if (parameters.length > args.length) {
                        continue;
                    }
                    Object[] call = Arrays.copyOf(args, parameters.length);
                    try {
                        method.setAccessible(true);
                        // A signature mismatch throws IllegalArgumentException and the next
                        // candidate is tried.
                        method.invoke(screen, call);
                        // The legacy text field is drawn after the background so the background
                        // does not cover it.
                        drawLegacyInput(screen);
                        return;
                    } catch (IllegalArgumentException ignored) {
                    }
                }
            }
        } catch (Exception e) {
            failure("settings background", e);
        }
    }

    /**
     * Only legacy text field classes, whose names end in GuiTextField, are drawn explicitly here.
     */
    private static void drawLegacyInput(Object screen) throws Exception
    {
        Context context = SCREENS.get(screen);
        if (context == null || context.input == null ||
                !context.input.getClass().getName().endsWith("GuiTextField")) {
            return;
        }
        NativeWidgets.invoke(context.input, new String[] { "drawTextBox", "func_146194_f" });
    }

    private static void failure(String message, Exception e)
    {
        Throwable original = e;
        // Walks to the innermost cause and stops on a self-cause, so wrappers such as
        // InvocationTargetException from reflective calls do not hide the real error.
        while (original.getCause() != null && original.getCause() != original) {
            original = original.getCause();
        }
        System.err.println("[RalveLia] " + message + ": " + original);
    }
}
