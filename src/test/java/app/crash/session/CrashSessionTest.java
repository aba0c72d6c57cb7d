/*
 * Checks the crash-session pieces one at a time. Protobuf writers are run into a byte buffer and
 * read back with CodedInputStream into maps from field number to values, so assertions name field
 * numbers rather than bytes. The same helpers unwrap the single outer block that most writers emit
 * and then parse its body. Other tests cover the JSON metadata file, stack trace trimming, the
 * cleaner that moves incomplete sessions into the invalid-files folder, report file sets, user
 * metadata, prompt strings and the battery receivers, each using a temporary folder or the
 * Robolectric application.
 */
package app.crash.session;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.google.protobuf.CodedInputStream;

import io.fabric.sdk.android.services.common.IdManager;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CrashSessionTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * A 35-character session id. The cleaner test makes sibling ids by keeping its first 34
     * characters and appending a digit.
     */
    static final String SESSION = "5F3A1B2C3D4E5F60718293A4B5C6D7E8F9Z";

    /**
     * Runs one writer against a ProtoOutput over an in-memory stream and returns exactly the bytes
     * it wrote, so parse can require that nothing is left over.
     */
    static byte[] write(CrashController.ProtoWriteAction action) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        action.writeProto(new ProtoOutput(bytes));
        return bytes.toByteArray();
    }

    /** Parses one message's fields (field number to its values) and checks that it ends exactly. */
    static Map<Integer, List<Object>> parse(byte[] message) throws Exception {
        CodedInputStream in = CodedInputStream.newInstance(message);
        Map<Integer, List<Object>> fields = new HashMap<>();
        while (!in.isAtEnd()) {
            int tag = in.readTag();
            // Wire type 2 (length-delimited) keeps the raw bytes, which may be a string or a
            // nested message to parse again. Any other wire type is read as a varint, so -5
            // written as a 64-bit varint reads back as -5L.
            Object value = (tag & 7) == 2 ? in.readByteArray() : (Object) in.readInt64();
            // The field number is the tag shifted right by three. Values of a repeated field are
            // appended in the order they were written, which is why index 1 of device field 11 is
            // the second id.
            fields.computeIfAbsent(tag >>> 3, k -> new ArrayList<>()).add(value);
        }
        return fields;
    }

    /** The body of the single length-delimited block at the given field, whose prefix must match. */
    static Map<Integer, List<Object>> block(byte[] bytes, int field) throws Exception {
        Map<Integer, List<Object>> top = parse(bytes);
        // Fails unless the outer message holds exactly one field number and it is the expected
        // one; for example, the app writer's output must be nothing but field 7.
        assertEquals(Arrays.asList(field), new ArrayList<>(top.keySet()));
        return parse((byte[]) top.get(field).get(0));
    }

    /**
     * Decodes the first value with the platform charset. A missing field throws rather than
     * returning null, so absent fields are checked with assertNull on the map.
     */
    static String text(Map<Integer, List<Object>> fields, int field) {
        return new String((byte[]) fields.get(field).get(0));
    }

    static CrashController controller(File dir, String unityVersion) {
        return new CrashController(dir, new CrashController.AppData("com.example.app"), unityVersion);
    }

    @Test
    public void identityAndAppBlocks() throws Exception {
        // The identity writer emits no outer block: the generator is at field 1, the session id at
        // 2 and the number at 3, here negative to exercise signed varints.
        Map<Integer, List<Object>> identity = parse(write(new SessionIdentityWriter(null, SESSION, "gen/1", -5)));
        assertEquals("gen/1", text(identity, 1));
        assertEquals(SESSION, text(identity, 2));
        assertEquals(-5L, identity.get(3).get(0));

        CrashController noUnity = controller(folder.getRoot(), null);
        Map<Integer, List<Object>> app = block(write(new SessionAppWriter(noUnity, SESSION, "key", "build", "1.0", 4)), 7);
        assertEquals("key", text(app, 2));
        // Field 5 of the app block is itself a message whose field 1 is the package name given to
        // AppData.
        assertEquals("com.example.app", text(parse((byte[]) app.get(5).get(0)), 1));
        assertEquals(4L, app.get(10).get(0));
        // With no Unity version, fields 8 and 9 are left out entirely rather than written empty.
        assertNull(app.get(8));

        CrashController unity = controller(folder.getRoot(), "2019.4");
        app = block(write(new SessionAppWriter(unity, SESSION, "key", "build", "1.0", 4)), 7);
        assertEquals("Unity", text(app, 8));
        assertEquals("2019.4", text(app, 9));
    }

    @Test
    public void osAndDeviceBlocks() throws Exception {
        // The OS block sits at field 8. The boolean argument true comes out as varint 1 at field
        // 4, and field 2 mirrors the running Build.VERSION.RELEASE.
        Map<Integer, List<Object>> os = block(write(new OsInfoWriter(null, true)), 8);
        assertEquals(3L, os.get(1).get(0));
        assertEquals(Build.VERSION.RELEASE, text(os, 2));
        assertEquals(1L, os.get(4).get(0));

        // A LinkedHashMap fixes the order of the two ids, so the serial becomes the second
        // field-11 entry.
        Map<IdManager.DeviceIdentifierType, String> ids = new LinkedHashMap<>();
        ids.put(IdManager.DeviceIdentifierType.ANDROID_ID, "abc");
        ids.put(IdManager.DeviceIdentifierType.ANDROID_SERIAL, "serial-1");
        // Field 6 receives 1L << 40 (1099511627776), a value beyond int range, and field 5
        // receives -1, so both checks cover 64-bit signed encoding.
        Map<Integer, List<Object>> device = block(write(new DeviceInfoWriter(null, 8, -1, 1L << 40, 300, false, ids, 2)), 9);
        assertEquals(-1L, device.get(5).get(0));
        assertEquals(1L << 40, device.get(6).get(0));
        assertEquals(2, device.get(11).size());
        Map<Integer, List<Object>> id = parse((byte[]) device.get(11).get(1));
        // Each id entry is a nested message: field 1 is a number for the identifier type (2 for
        // the serial here) and field 2 is its value.
        assertEquals(2L, id.get(1).get(0));
        assertEquals("serial-1", text(id, 2));
        assertEquals(Build.MANUFACTURER, text(device, 13));

        // An empty id map writes no field 11 at all.
        assertNull(block(write(new DeviceInfoWriter(null, 1, 0, 0, 0, true, new HashMap<>(), 0)), 9).get(11));
        String model = Build.MODEL;
        // Build.MODEL is set to null by reflection to check that field 4 is skipped while field 13
        // still carries the manufacturer. The finally block restores it so later tests see the
        // real value even if the writer throws.
        ReflectionHelpers.setStaticField(Build.class, "MODEL", null);
        try {
            device = block(write(new DeviceInfoWriter(null, 1, 0, 0, 0, true, null, 0)), 9);
        } finally {
            ReflectionHelpers.setStaticField(Build.class, "MODEL", model);
        }
        assertNull(device.get(4));
        assertNull(device.get(11));
        assertEquals(Build.MANUFACTURER, text(device, 13));
    }

    @Test
    public void userBlockLeavesOutMissingNameAndEmail() throws Exception {
        // A null id is still written, as an empty string at field 1, whereas a null name or email
        // drops field 2 or 3.
        Map<Integer, List<Object>> user = block(write(new UserInfoWriter(null, new UserInfo(null, "Ali", null))), 6);
        assertEquals("", text(user, 1));
        assertEquals("Ali", text(user, 2));
        assertNull(user.get(3));
        user = block(write(new UserInfoWriter(null, new UserInfo("7", null, "a@b.c"))), 6);
        assertNull(user.get(2));
        assertEquals("a@b.c", text(user, 3));
    }

    @Test
    public void metadataIsOneJsonObject() throws Exception {
        File file = folder.newFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            new SessionMetadataWriter(null, SESSION, "gen", 42).writeFile(out);
        }
        JSONObject json = new JSONObject(new String(Files.readAllBytes(file.toPath())));
        assertEquals(SESSION, json.getString("session_id"));
        assertEquals("gen", json.getString("generator"));
        // json.get must return an Integer equal to 42 for this to pass, so the start time is
        // stored as a JSON number, not a string.
        assertEquals(42, json.get("started_at_seconds"));
    }

    static StackTraceElement[] trace(int frames) {
        StackTraceElement[] trace = new StackTraceElement[frames];
        for (int i = 0; i < frames; i++) {
            // Frame i is method "m" + i at line i, so a frame's name shows its original index
            // after trimming.
            trace[i] = new StackTraceElement("C", "m" + i, "C.java", i);
        }
        return trace;
    }

    @Test
    public void tracesAreTrimmedToTheCaps() {
        StackTraceLimiter limiter = new StackTraceLimiter(7);
        StackTraceElement[] seven = trace(7);
        // A trace exactly at the limit comes back as the same array, not a copy.
        assertSame(seven, limiter.trim(seven));
        StackTraceElement[] limited = limiter.trim(trace(20));
        assertEquals(7, limited.length);
        // Trimming 20 frames to 7 keeps the first four (m0 to m3) and the last three (m17 to m19),
        // dropping the middle.
        assertEquals("m3", limited[3].getMethodName());
        assertEquals("m17", limited[4].getMethodName());

        StackTraceElement[] atCap = trace(1024);
        StackTraceTrimmer half = t -> Arrays.copyOf(t, t.length / 2);
        // Expected lengths: 1024 frames come back as the same array even with a first argument of
        // 10. 2000 frames halved to 1000 stay at 1000 rather than being cut to 10. 3000 frames,
        // which the trimmer leaves at 3000 or halves to 1500, end at the first argument, 1000 or
        // 1024.
        assertSame(atCap, new CompositeStackTraceTrimmer(10, half).trim(atCap));
        assertEquals(1024, new CompositeStackTraceTrimmer(1024, half).trim(trace(3000)).length);
        assertEquals(1000, new CompositeStackTraceTrimmer(1000, t -> t).trim(trace(3000)).length);
        assertEquals(1000, new CompositeStackTraceTrimmer(10, half).trim(trace(2000)).length);
    }

    @Test
    public void cleanerMovesIncompleteSessionsAsideAndKeepsFour() throws Exception {
        File dir = folder.getRoot();
        // Six sessions each get a .part event file and a BeginSession.cls file, while SESSION
        // itself gets only a BeginSession.cls file.
        for (int i = 0; i < 6; i++) {
            String id = SESSION.substring(0, 34) + i;
            new File(dir, id + "SessionEvent.part").createNewFile();
            new File(dir, id + "BeginSession.cls").createNewFile();
        }
        new File(dir, SESSION + "BeginSession.cls").createNewFile();
        CrashController controller = controller(dir, null);
        new InvalidSessionCleaner(controller).run();
        List<String> invalid = new ArrayList<>(Arrays.asList(controller.getInvalidFilesDir().list()));
        // The eight moved files are two files from each of four sessions; sessions 0 and 1 are not
        // among them, while session 5 is.
        assertEquals(8, invalid.size());
        for (int i = 0; i < 2; i++) {
            assertFalse(invalid.contains(SESSION.substring(0, 34) + i + "BeginSession.cls"));
        }
        assertTrue(invalid.contains(SESSION.substring(0, 34) + 5 + "SessionEvent.part"));
        assertTrue(new File(dir, SESSION + "BeginSession.cls").exists());
        // The root ends with two entries, one being SESSION's untouched file, so the files of
        // sessions 0 and 1 were neither left in place nor moved.
        assertEquals(2, dir.list().length);
    }

    @Test
    public void reportFileSetServesAndRemovesItsFiles() throws Exception {
        File a = folder.newFile("a.cls");
        File b = folder.newFile("b.cls");
        ReportFileSet report = new ReportFileSet("r1", new File[] {a, b});
        assertEquals("a.cls", report.getFileName());
        assertSame(a, report.getFile());
        assertEquals("r1", report.getIdentifier());
        assertEquals(2, report.getFiles().length);
        report.customHeaders.put("X", "1");
        assertEquals("1", report.getCustomHeaders().get("X"));
        // Putting a header on one report must leave the shared ReportDefaults.headers empty.
        assertTrue(ReportDefaults.headers.isEmpty());
        // remove deletes every file in the set, not only the first one that getFile returns.
        report.remove();
        assertFalse(a.exists() || b.exists());
    }

    @Test
    public void userMetaFileAndUserInfoWithJsonNulls() throws Exception {
        assertEquals(new File(folder.getRoot(), "abcuser.meta"), new UserMetaStore(folder.getRoot()).getMetaFile("abc"));
        // A JSON null name and an absent email both come back as Java null rather than the text
        // "null".
        UserInfo user = UserMetaStore.parseUserInfo("{\"userId\":\"7\",\"userName\":null}");
        assertEquals("7", user.id);
        assertNull(user.name);
        assertNull(user.email);
    }

    @Test
    public void promptStringsComeFromResourcesOrTheDefault() {
        Context context = RuntimeEnvironment.getApplication();
        PromptStringResolver resolver = new PromptStringResolver(context, null);
        assertEquals("Start", resolver.getStringOrDefault("start", "x"));
        assertEquals("x", resolver.getStringOrDefault("no_such_string", "x"));
    }

    @Test
    public void powerReceiversTrackThePower() {
        Context context = RuntimeEnvironment.getApplication();
        BatteryStateTracker tracker = new BatteryStateTracker(context);
        // The tracker registers its receivers in its constructor. Each broadcast is handled only
        // after the main looper is idled, hence idleMainLooper before each check.
        assertTrue(tracker.registered.get());
        assertFalse(tracker.powerConnected);
        context.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        ShadowLooper.idleMainLooper();
        assertTrue(tracker.powerConnected);
        context.sendBroadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        ShadowLooper.idleMainLooper();
        assertFalse(tracker.powerConnected);
    }
}
