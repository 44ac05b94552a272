/*
 * Robolectric tests that drive the app's records screens against the test server that
 * ServerTestBase provides, and check what each screen shows or starts. Most tests reach a screen
 * from the tab screen's "my" page by clicking an entry, then read list rows straight from the
 * ListView's adapter. A test that needs a runtime permission grants it on the application before
 * it builds the screen. The refusal test leaves the permission ungranted and answers the screen's
 * request with a denial. The one test that writes files on external storage deletes them in a
 * finally block.
 */
package com.alrotia.zhuzhou.records;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.ServerTestBase;
import com.alrotia.zhuzhou.ui.activity.MyDownloadActivity;
import com.alrotia.zhuzhou.ui.activity.MyRecordActivity;
import com.alrotia.zhuzhou.ui.activity.PDFActivity;
import com.alrotia.zhuzhou.ui.activity.PushApplyActivity;
import com.alrotia.zhuzhou.ui.activity.PushApplyItemActivity;
import com.alrotia.zhuzhou.ui.activity.TransactionAuditActivity;
import com.alrotia.zhuzhou.ui.fragment.tab.TabActivity;
import com.alrotia.zhuzhou.zxing.MipcaActivityCapture;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My forms (J67), records by ID card (J68), a case's audit log also by QR scan (J69), push apply (J80). */
public class RecordsJobsTest extends ServerTestBase {

    /**
     * ID number for which the search tests expect exactly two cases from the server.
     */
    private static final String CARD = "430202198805121230";

    /** The tab screen turned to its "my" page; clicking `id` there starts the next screen from it. */
    private static TabActivity myPage(int id) {
        // setup() takes the activity through create, start and resume, so its views exist before
        // any click.
        TabActivity tabs = Robolectric.buildActivity(TabActivity.class).setup().get();
        tabs.findViewById(R.id.footer_radio_message).performClick();
        // The page's entries appear only after the switch, so the loop polls until the wanted view
        // exists rather than clicking a null view.
        waitUntil("the my page", () -> tabs.findViewById(id) != null);
        // Each call pops one recorded intent, so after the loop the queue is empty and the first
        // intent left is the one the click starts.
        while (shadowOf(tabs).getNextStartedActivity() != null) {
            // drops what the tab screen asked for at its start (its storage permission)
        }
        tabs.findViewById(id).performClick();
        return tabs;
    }

    private static MyRecordActivity records() {
        return next(myPage(R.id.ll_work_record_query), MyRecordActivity.class);
    }

    /**
     * Passing a null convertView makes the adapter inflate and bind a fresh row, so any position
     * can be read without laying out the list.
     */
    private static View row(Activity activity, int position) {
        ListView list = (ListView) activity.findViewById(R.id.listView);
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * A list with no adapter yet counts as zero rows, which lets waitUntil poll before the first
     * load finishes.
     */
    private static int rows(Activity activity) {
        ListView list = (ListView) activity.findViewById(R.id.listView);
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    /**
     * Validation of the entered number is left to the screen's own click handler; this only types
     * the text and presses the query button.
     */
    private static void search(MyRecordActivity records, String card) {
        ((EditText) records.findViewById(R.id.edt_idcard)).setText(card);
        records.findViewById(R.id.select_tv).performClick();
    }

    /**
     * Granting on the application's shadow makes later permission checks pass, so the screen
     * starts its work without asking.
     */
    private static void grant(String permission) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
    }

    @Test
    public void myFormsListsSavedGuidesAndOpensOne() throws Exception {
        // the guide screen (J49) saves its PDF here as title_AFFAIRID.pdf; an empty one is a failed download
        File pdf = new File("/sdcard/yms/hetang/婚姻登记_1001.pdf"), empty = new File("/sdcard/yms/hetang/空表_1002.pdf");
        // The copy below fails if the directory is missing, so it is created first.
        pdf.getParentFile().mkdirs();
        // The guide is fetched from the test server so the listed file has real, non-empty PDF
        // content.
        try (InputStream in = new URL(server.baseUrl() + "/files/pdf/guide_1001.pdf").openStream()) {
            Files.copy(in, pdf.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // A zero-length file that the list must leave out.
        empty.createNewFile();
        try {
            grant(Manifest.permission.READ_EXTERNAL_STORAGE);
            MyDownloadActivity forms = next(myPage(R.id.ll_my_form), MyDownloadActivity.class);
            // The hidden progress view is the sign that the list has loaded.
            waitUntil("the form list", () -> !shown(forms.findViewById(R.id.ll_progress)));
            View row = null;
            // If no row carries the PDF's name, row stays null and the click below throws, which
            // fails the test.
            for (int i = 0; i < rows(forms); i++) {
                View r = row(forms, i);
                assertNotEquals("空表_1002.pdf", text(r, R.id.tv_tag_name));
                if ("婚姻登记_1001.pdf".equals(text(r, R.id.tv_tag_name))) row = r;
            }
            row.findViewById(R.id.table_tag_item_layout).performClick();
            PDFActivity viewer = next(forms, PDFActivity.class);
            // The title drops the ".pdf" suffix, while the "path" extra carries the full file
            // path.
            assertEquals("婚姻登记_1001", text(viewer, R.id.tvTitle));
            assertEquals(pdf.getPath(), viewer.getIntent().getStringExtra("path"));
        } finally {
            // Removing both files keeps other tests from listing them.
            pdf.delete();
            empty.delete();
        }
    }

    @Test
    public void recordsByIdCardListCasesAndRowOpensItsAuditLog() {
        MyRecordActivity records = records();
        search(records, CARD);
        waitUntil("the records", () -> rows(records) == 2);
        // Once results arrive, the search form is hidden.
        assertFalse(shown(records.findViewById(R.id.select_layout)));
        View first = row(records, 0);
        assertEquals("HT2016070600002", text(first, R.id.shoulidanhao_tv));
        assertEquals("受理", text(first, R.id.shoulijieguo_tv));
        first.findViewById(R.id.banshi_item_layout).performClick();
        TransactionAuditActivity audit = next(records, TransactionAuditActivity.class);
        // The row's click opens the audit screen, which loads its own log of one entry.
        waitUntil("the audit log", () -> rows(audit) == 1);
        assertEquals("经办人：李红", text(row(audit, 0), R.id.tv_operator_name));
    }

    @Test
    public void scannedCaseCodeOpensItsAuditLog() throws Exception {
        grant(Manifest.permission.CAMERA);
        MyRecordActivity records = records();
        // With the camera already granted, the button starts the scanner for a result instead of
        // asking for permission.
        records.findViewById(R.id.ivBtn).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(records).getNextStartedActivityForResult();
        assertEquals(MipcaActivityCapture.class.getName(), scan.intent.getComponent().getClassName());
        MipcaActivityCapture capture = Robolectric.buildActivity(MipcaActivityCapture.class, scan.intent).setup().get();
        // The scanner keeps its camera in a private field, read here by reflection to reach the
        // preview callback.
        Camera camera = ReflectionHelpers.getField(capture, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        // A frame holds only the Y plane, width times height bytes, the same layout qrFrame
        // builds.
        shadowOf(camera).invokePreviewCallback(new byte[size.width * size.height]);
        assertFalse("a blank frame holds no code", capture.isFinishing());
        // Once a frame decodes to a code, the scanner finishes itself.
        shadowOf(camera).invokePreviewCallback(qrFrame("HT2016070100001", size.width, size.height));
        assertTrue(capture.isFinishing());
        // Robolectric does not deliver the result on its own, so the scanner's result code and
        // intent are handed to the records screen here.
        shadowOf(records).receiveResult(scan.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        TransactionAuditActivity audit = next(records, TransactionAuditActivity.class);
        // The scanned text reaches the audit screen unchanged as the "currCode" extra.
        assertEquals("HT2016070100001", audit.getIntent().getStringExtra("currCode"));
        waitUntil("the audit log", () -> rows(audit) == 3);
        assertEquals("办理环节：办结", text(row(audit, 2), R.id.tv_record_status));
    }

    /** A camera preview frame's Y plane holding a QR code of `text`. */
    private static byte[] qrFrame(String text, int width, int height) throws Exception {
        // Encoding at the preview size makes the matrix match the frame, one module cell per
        // pixel.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height);
        byte[] y = new byte[width * height];
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                // Dark cells become luminance 0 and light cells 255, stored row by row; with width
                // 4, row 1 col 2 lands at index 6. BitMatrix.get takes x then y, so col comes
                // first.
                y[row * width + col] = (byte) (matrix.get(col, row) ? 0 : 255);
            }
        }
        return y;
    }

    @Test
    public void pushApplyOpensTheDisabledPersonFormWhoseSubmitDoesNothing() {
        PushApplyActivity push = Robolectric.buildActivity(PushApplyActivity.class).setup().get();
        // This entry starts no screen, as the next assertion shows.
        push.findViewById(R.id.pinkun_item).performClick();
        assertNull(shadowOf(push).getNextStartedActivity());
        push.findViewById(R.id.canji_item).performClick();
        PushApplyItemActivity form = next(push, PushApplyItemActivity.class);
        assertEquals(push.getString(R.string.zc_push_apply_canji), text(form, R.id.tvTitle));
        // Pressing submit neither closes the form nor starts anything.
        form.findViewById(R.id.submit_btn).performClick();
        assertFalse(form.isFinishing());
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void idCardChecksOldNumbersNoRecordsAndBackToTheForm() {
        MyRecordActivity records = records();
        // A blank entry draws the "enter your ID card" toast.
        search(records, " ");
        assertEquals("请输入您的身份证！", ShadowToast.getTextOfLatestToast());
        // A number that differs from CARD only in its last digit is rejected as malformed, and the
        // form stays shown.
        search(records, "430202198805121231");
        assertEquals("身份证格式不正确！", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(records.findViewById(R.id.select_layout)));
        // The clear button empties the input.
        records.findViewById(R.id.iv_xx).performClick();
        assertEquals("", ((EditText) records.findViewById(R.id.edt_idcard)).getText().toString());

        search(records, "430200199003071237");
        waitUntil("no records", () -> shown(records.findViewById(R.id.no_date_linearLayout)));
        assertEquals(0, rows(records));
        // From an empty result, back returns to the form and does not close the screen.
        records.findViewById(R.id.ivBack).performClick();
        assertTrue(shown(records.findViewById(R.id.select_layout)));
        assertFalse(records.isFinishing());

        search(records, "430202880512123"); // the old 15-digit number of CARD's holder
        waitUntil("the records", () -> rows(records) == 2);
        assertFalse(shown(records.findViewById(R.id.no_date_linearLayout)));
        // The first back clears the results and the second, from the form, finishes the screen.
        records.findViewById(R.id.ivBack).performClick();
        assertEquals(0, rows(records));
        records.findViewById(R.id.ivBack).performClick();
        assertTrue(records.isFinishing());
    }

    @Test
    public void refusedPermissionsAreToldAndStartNothing() {
        MyRecordActivity records = records();
        records.findViewById(R.id.ivBtn).performClick();
        // Without the camera grant, the scan button asks for permission first.
        assertEquals(Manifest.permission.CAMERA, refuse(records));
        assertEquals("应用没有相机权限，请授权！", ShadowToast.getTextOfLatestToast());
        // After the refusal, no scanner is started.
        assertNull(shadowOf(records).getNextStartedActivity());

        MyDownloadActivity forms = next(myPage(R.id.ll_my_form), MyDownloadActivity.class);
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, refuse(forms));
        assertEquals("应用没有获取读取SDCard权限，请授权！", ShadowToast.getTextOfLatestToast());
        // The refused read leaves the progress hidden and the list empty.
        assertFalse(shown(forms.findViewById(R.id.ll_progress)));
        assertEquals(0, rows(forms));
    }

    /** Refuses the permission the activity asked for last (closing its dialog), and returns it. */
    private static String refuse(Activity activity) {
        // Robolectric records a permission request as a started intent with this action, so it is
        // checked and popped first.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // Only one denied result is passed, matching a request for a single permission.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        return asked.requestedPermissions[0];
    }

    @Test
    public void unknownCaseCodeShowsTheServerMessage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransactionAuditActivity.class)
                .putExtra("currCode", "HT0000");
        TransactionAuditActivity audit = Robolectric.buildActivity(TransactionAuditActivity.class, intent).setup().get();
        // The server's "case not found" message is shown as a toast, so the test polls for its
        // text.
        waitUntil("the message", () -> "未查询到该办件：HT0000".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, rows(audit));
    }

    @Test
    public void failedAuditRequestClosesTheLoadingDialog() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransactionAuditActivity.class)
                .putExtra("currCode", "HT2016070100001");
        // The screen is built while offline keeps the server out of reach, so the audit request
        // fails.
        offline(() -> Robolectric.buildActivity(TransactionAuditActivity.class, intent).setup());
        // After the failure, the loading dialog is no longer showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
