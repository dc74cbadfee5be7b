package com.syvaro.stayfun.main.store.detail;

import static com.syvaro.stayfun.launch.LaunchSupport.count;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;

import com.google.gson.JsonObject;
import com.syvaro.stayfun.launch.LaunchSupport;
import com.syvaro.stayfun.main.store.report.view.StoreReportActivity;

import backend.BackendServer;

/** The report form's steps shared by the detail test: an empty report is refused, a written one is sent. */
final class StoreReportFlow {
    private StoreReportFlow() {
    }

    static void submitEmptyThenWritten(BackendServer server, StoreReportActivity form) throws Exception {
        // the type chosen from the list, member and card answered, but nothing written
        form.viewModel.setType(1);
        ((RadioButton) form.findViewById(2131297468)).setChecked(true);
        ((RadioButton) form.findViewById(2131297464)).setChecked(true);
        assertFalse(form.binding.button.isEnabled());
        form.binding.button.performClick();
        LaunchSupport.settle(500);
        assertEquals(0, count(server, "POST /api/Store/ErrorReports"));

        form.binding.nameEditor.setText("營業時間與實際不符");
        assertTrue(form.binding.button.isEnabled());
        form.binding.button.performClick();
        LaunchSupport.awaitRequest(server, "POST /api/Store/ErrorReports -> 200");
        android.app.Dialog sent = LaunchSupport.awaitDialogWith(form.getString(2131821704));
        LaunchSupport.settle(500); // the waiting dialog's end leaves it up
        assertTrue(sent.isShowing());
        start.StartApp.writeScreen(sent.getWindow().getDecorView(), new java.io.File("target/screens/store_report_sent.png"));
        LaunchSupport.assertLaidOut(sent.getWindow().getDecorView());
        LaunchSupport.tap(sent, form.getString(2131821280)); // confirming leaves the form
        assertTrue(form.isFinishing());
        synchronized (server.state()) {
            JsonObject last = server.state().errorReports.get(server.state().errorReports.size() - 1);
            assertEquals("S002", last.get("storeSerialno").getAsString());
            assertEquals("營業時間與實際不符", last.get("reportinDetail").getAsString());
        }
    }
}
