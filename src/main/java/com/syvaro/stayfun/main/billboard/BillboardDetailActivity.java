/*
 * Reads the entry id and type from the launching intent, binds AnnouncementDetailViewModel's
 * loading, error, announcement and gift streams to the views, and then asks the view model for the
 * entry and, for a gift message only, for its gift detail. Loading shows or dismisses a layout
 * dialog through DialogUtils, and an error message takes the place of the body text. readType lets
 * the type extra arrive as an Integer or as a numeric String.
 */
package com.syvaro.stayfun.main.billboard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.syvaro.stayfun.R;
import com.syvaro.stayfun.option.base.BaseActivity;
import com.syvaro.stayfun.option.data.Announce;
import com.syvaro.stayfun_dev.view.giftbox.detail.GiftBoxDetailActivity;
import com.syvaro.stayfun_dev.viewmodel.announcement.AnnouncementDetailViewModel;

import app.util.DialogUtils;

/**
 * One billboard entry: an announcement (type 0), a personal message (1) or a gift message (2), by
 * the "announceId" extra. A gift message also shows its gift and a button to the gift box page.
 * Finishes with RESULT_OK once the entry has been read.
 */
public class BillboardDetailActivity extends BaseActivity {

    /** int type 0/1/2; link callers send it as a String. */
    public static final String EXTRA_ANNOUNCE_TYPE = "announceType";

    public AnnouncementDetailViewModel viewModel;
    public String announceId;
    public int type;

    /**
     * The type goes in as an int, so readType takes it directly; "announceId" is the same key
     * onCreate reads.
     */
    public static Intent createIntent(Context context, String announceId, int type) {
        Intent intent = new Intent(context, BillboardDetailActivity.class);
        intent.putExtra("announceId", announceId);
        intent.putExtra(EXTRA_ANNOUNCE_TYPE, type);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billboard_detail);
        initToolBar(R.string.shell_billboard_detail_title);
        announceId = getIntent().getStringExtra("announceId");
        // The raw extra is read instead of getIntExtra, because getIntExtra gives its default when
        // the value was stored as a String.
        type = readType(getIntent().getExtras().get(EXTRA_ANNOUNCE_TYPE));

        viewModel = ViewModelProviders.of(this).get(AnnouncementDetailViewModel.class);
        viewModel.initServices(this);
        viewModel.observeLoading(this, loading -> {
            if (Boolean.TRUE.equals(loading)) DialogUtils.showLayoutDialog(this);
            else DialogUtils.dismissDialog();
        });
        viewModel.observeError(this, message -> {
            // A failed load puts the message where the entry body would be.
            if (message != null) ((TextView) findViewById(R.id.billboard_detail_content)).setText(message);
        });
        viewModel.observeAnnouncement(this, this::showAnnouncement);
        viewModel.observeGiftDetail(this, gift -> {
            TextView giftText = findViewById(R.id.billboard_detail_gift);
            // Two lines: the gift group name, then the period string filled with the start and end
            // dates.
            giftText.setText(gift.getGiftGroupName() + "\n"
                    + getString(R.string.shell_billboard_gift_period, gift.getStartDate(), gift.getEndDate()));
            giftText.setVisibility(View.VISIBLE);
        });

        Button giftButton = findViewById(R.id.billboard_detail_gift_button);
        // The gift box page is opened with the announcement id, the same id the gift detail is
        // requested with.
        giftButton.setOnClickListener(v -> startActivity(GiftBoxDetailActivity.createIntent(this, announceId)));
        // Hidden for the public and personal types; only Announce.TYPE_GIFT shows it.
        giftButton.setVisibility(type == Announce.TYPE_GIFT ? View.VISIBLE : View.GONE);

        viewModel.loadAnnouncement(announceId);
        // No other type requests gift data, so the gift text only becomes visible for a gift
        // message.
        if (type == Announce.TYPE_GIFT) viewModel.requestGiftDetail(announceId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onDestroy also runs on a configuration change, so running requests are cancelled then
        // too. The recreated activity's onCreate requests the entry again.
        viewModel.cancelRequests();
    }

    public final void showAnnouncement(Announce announce) {
        ((TextView) findViewById(R.id.billboard_detail_title)).setText(announce.getTitle());
        ((TextView) findViewById(R.id.billboard_detail_announcer)).setText(announce.getAnnouncer());
        ((TextView) findViewById(R.id.billboard_detail_date)).setText(announce.getAnnounceDate());
        // The body is HTML and is rendered with Html.fromHtml; a null body shows as empty text.
        String content = announce.getContent();
        ((TextView) findViewById(R.id.billboard_detail_content)).setText(content == null ? "" : Html.fromHtml(content));
        // The result is set only once an entry has arrived, so a failed load leaves the default
        // RESULT_CANCELED.
        setResult(RESULT_OK);
    }

    /**
     * The type extra arrives as an int from the list and from Main, and as a String from the mall.
     */
    public static int readType(Object value) {
        // For example, Integer 2 gives 2.
        if (value instanceof Integer) return (Integer) value;
        if (value instanceof String) {
            try {
                // For example, "2" gives 2; a parsed number is returned without a range check, so
                // "7" gives 7.
                return Integer.parseInt((String) value);
            } catch (NumberFormatException e) {
                return Announce.TYPE_PUBLIC;
            }
        }
        // A missing extra (null) or any other type gives the public type.
        return Announce.TYPE_PUBLIC;
    }
}
