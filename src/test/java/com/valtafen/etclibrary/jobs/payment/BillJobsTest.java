/*
 * Tests the bill screens for a personal user's vehicle and for an enterprise driver. The
 * transaction list comes in pages of twenty: the tests check that a full page leads to the next,
 * that a failed load keeps the list, and how the time and type spinners narrow it. They also check
 * a trade's toll detail and the monthly statement chosen on a wheel picker. personalBills opens
 * the list, rows waits for an exact item count, and times collects the time text of rows. Paging
 * is triggered by scrolling to row 19 and then advancing the main looper two seconds before
 * waiting.
 */
package com.valtafen.etclibrary.jobs.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtafen.etcdemoapp.AppHost;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.activity.bill.AppSdkConsumeDetailActivity;
import com.valtafen.etclibrary.activity.bill.AppSdkConsumeListActivity;
import com.valtafen.etclibrary.activity.bill.AppSdkConsumeListMonthActivity;
import com.valtafen.etclibrary.constant.AppSdkConstant;
import com.valtafen.etclibrary.widgetview.AppSdkEtcWheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Bills: the transaction list with its time range and paging, the monthly statement, a trade's detail. */
@RunWith(RobolectricTestRunner.class)
public class BillJobsTest {

    /** Home grid "账单信息" of the personal user's activated vehicle. */
    private static Activity personalBills() throws Exception {
        // Grid position 6 of the personal home opens the bill list; the class check guards against
        // another screen.
        Activity list = Session.grid(Session.personal(), 6);
        assertEquals(AppSdkConsumeListActivity.class, list.getClass());
        return list;
    }

    private static RecyclerView rows(Activity list, int count) {
        RecyclerView rows = list.findViewById(R.id.etclibrary_rv_consume_record);
        // Waits until the adapter holds exactly count items.
        Session.until(() -> rows.getAdapter().getItemCount() == count);
        return rows;
    }

    private static List<String> times(RecyclerView rows, int from) {
        List<String> out = new ArrayList<>();
        // from lets callers skip leading rows; the monthly statement skips row 0, which is not a
        // trade.
        for (int i = from; i < rows.getAdapter().getItemCount(); i++) {
            out.add(((TextView) Session.row(rows, i).findViewById(R.id.etclibrary_tv_consume_time)).getText().toString());
        }
        return out;
    }

    @Test
    public void transactionListLoadsTheNextPageAfterAFullOne() throws Exception {
        // Twenty rows fill a page, so scrolling to the last one asks for the next; the fixture
        // data then grows the list to 23 rows.
        RecyclerView rows = rows(personalBills(), 20);
        rows.smoothScrollToPosition(19);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Session.until(() -> rows.getAdapter().getItemCount() == 23);
        List<String> times = times(rows, 0);
        List<String> sorted = new ArrayList<>(times);
        sorted.sort(java.util.Comparator.reverseOrder());
        assertEquals(sorted, times);
    }

    @Test
    public void aFailedNextPageKeepsTheListAndIsAskedForAgain() throws Exception {
        RecyclerView rows = rows(personalBills(), 20);
        String token = AppSdkConstant.getToken();
        // The saved token is replaced and restored later, so only the next-page request made in
        // between fails and raises the expired-login dialog.
        AppSdkConstant.saveToken("");
        rows.smoothScrollToPosition(19);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Session.until(() -> ShadowDialog.getLatestDialog() != null && "登录已失效，请重新登录".equals(
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content_text)).getText().toString()));
        // The failed page leaves the existing rows visible.
        assertEquals(View.VISIBLE, rows.getVisibility());
        AppSdkConstant.saveToken(token);
        Session.row(rows, 0);
        rows.smoothScrollToPosition(19);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // With the token back, the same scroll asks again and the three remaining rows are
        // appended.
        Session.until(() -> rows.getAdapter().getItemCount() == 23);
    }

    @Test
    public void spinnersNarrowTheListToTollTradesOfTheLastMonth() throws Exception {
        Activity list = personalBills();
        rows(list, 20);
        Session.tap(list.findViewById(R.id.etclibrary_lnlyt__consume_list_time));
        PopupWindow spinner = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView choices = spinner.getContentView().findViewById(R.id.etclibrary_lv_popupwindow);
        // The first entry of the time spinner switches the list to the last month, as the label
        // check confirms.
        choices.performItemClick(null, 0, 0);
        AppHost.idle();
        assertEquals("近一个月", ((TextView) list.findViewById(R.id.etclibrary_tv_consume_list_time)).getText().toString());
        RecyclerView rows = list.findViewById(R.id.etclibrary_rv_consume_record);
        // The narrowed list is non-empty and shorter than the full first page of twenty.
        Session.until(() -> rows.getAdapter().getItemCount() > 0 && rows.getAdapter().getItemCount() < 20);
        Calendar monthAgo = Calendar.getInstance();
        monthAgo.add(Calendar.MONTH, -1);
        // The cutoff is one month before now, written in the same pattern as the rows, so a plain
        // string comparison tells whether a row is inside the range.
        String from = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(monthAgo.getTime());
        for (String time : times(rows, 0)) assertTrue(time, time.compareTo(from) >= 0);

        int monthRows = rows.getAdapter().getItemCount();
        Session.tap(list.findViewById(R.id.etclibrary_lnlyt__consume_list_type));
        choices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.etclibrary_lv_popupwindow);
        // The second entry of the type spinner narrows further: fewer rows than the month filter
        // gave, all of one trade type and still inside the month, so the two filters combine.
        choices.performItemClick(null, 1, 1);
        Session.until(() -> rows.getAdapter().getItemCount() > 0 && rows.getAdapter().getItemCount() < monthRows);
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            View row = Session.row(rows, i);
            assertEquals("通行交易", ((TextView) row.findViewById(R.id.etclibrary_tv_consume_type)).getText().toString());
            assertTrue(((TextView) row.findViewById(R.id.etclibrary_tv_consume_time)).getText().toString().compareTo(from) >= 0);
        }
    }

    @Test
    public void tradeDetailShowsTheTollTrip() throws Exception {
        RecyclerView rows = rows(personalBills(), 20);
        Activity detail = Session.open(Session.row(rows, 0));
        assertEquals(AppSdkConsumeDetailActivity.class, detail.getClass());
        Session.until(() -> "新桥站".equals(((TextView) detail.findViewById(R.id.tv_en_station)).getText().toString()));
        assertEquals("莘庄站", ((TextView) detail.findViewById(R.id.tv_exit_station)).getText().toString());
        // Real pay plus discount makes the total: 15.00 + 0.75 = 15.75.
        assertEquals("15.00", ((TextView) detail.findViewById(R.id.tv_real_pay)).getText().toString());
        assertEquals("15.75", ((TextView) detail.findViewById(R.id.tv_total_fee)).getText().toString());
        assertEquals("0.75", ((TextView) detail.findViewById(R.id.tv_discount)).getText().toString());
    }

    @Test
    public void monthStatementShowsThePickedMonth() throws Exception {
        Activity month = Session.open(personalBills().findViewById(R.id.ll_right));
        assertEquals(AppSdkConsumeListMonthActivity.class, month.getClass());
        TextView shown = month.findViewById(R.id.etclibrary_tv_consume_list_month);
        String now = shown.getText().toString();
        Session.tap(month.findViewById(R.id.etclibrary_lnlyt__consume_list_month));
        AppSdkEtcWheelView months = month.findViewById(R.id.month);
        // Uses the month wheel unless it sits at item 0, where it cannot step back, and the year
        // wheel in that case.
        AppSdkEtcWheelView wheel = months.getCurrentItem() > 0 ? months : month.findViewById(R.id.year);
        int before = wheel.getCurrentItem();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // A point one item height above the centre lies on the previous item, so tapping there
        // selects it.
        float y = wheel.getHeight() / 2f - wheel.getItemHeight();
        long down = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart form a tap, which the wait checks by
        // expecting currentItem to drop by one.
        wheel.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, wheel.getWidth() / 2f, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, wheel.getWidth() / 2f, y, 0));
        Session.until(() -> wheel.getCurrentItem() == before - 1);
        Session.tap(month.findViewById(R.id.btnSubmit));
        String picked = shown.getText().toString();
        assertNotEquals(now, picked);
        RecyclerView rows = month.findViewById(R.id.etclibrary_rv_consume_month);
        TextView total = month.findViewById(R.id.tv_total_data);
        // The label's space becomes the year mark followed by the month mark in the total line and
        // a hyphen in row times. For example, "Y M" must appear as "Y年M月" and match rows starting
        // "Y-M".
        Session.until(() -> total.getText().toString().startsWith(picked.replace(" ", "年") + "月"));
        for (String time : times(rows, 1)) assertTrue(time, time.startsWith(picked.replace(" ", "-")));
        // Row 0 is not a trade, so the count in the summary is the item count minus one.
        assertTrue(total.getText().toString().contains("消费笔数：" + (rows.getAdapter().getItemCount() - 1) + "笔"));
    }

    @Test
    public void enterpriseDriverSeesTheCompanyVehicleBillsAndTrip() throws Exception {
        // Logs in an enterprise driver, for whom grid position 4 opens the company vehicle's bill
        // list of three trades.
        Activity list = Session.grid(Session.enterprise("13600136000", "E60001", "3"), 4);
        assertEquals(AppSdkConsumeListActivity.class, list.getClass());
        RecyclerView rows = rows(list, 3);
        assertEquals("26.00", ((TextView) Session.row(rows, 0).findViewById(R.id.etclibrary_tv_consume_money)).getText().toString());
        Activity detail = Session.open(Session.row(rows, 0));
        Session.until(() -> "曹路站".equals(((TextView) detail.findViewById(R.id.tv_en_station)).getText().toString()));
        assertEquals("华夏中路站", ((TextView) detail.findViewById(R.id.tv_exit_station)).getText().toString());
    }
}
