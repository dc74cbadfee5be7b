/*
 * Shows a two-item dialog for sharing an invitation, from either an activity or a fragment.
 * Picking the first item starts FriendInvitationListActivity for a result with request code 1,
 * passing the name and link. Picking the second builds a message that embeds the code and link and
 * sends it through the system share chooser. That second path runs only when both code and link
 * are non-empty, and shareInvitation checks this again, showing a toast when either is missing.
 */
package app.share;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.syvaro.stayfun_dev.option.braveren.product_info.checkout.succeed.view.FriendInvitationListActivity;

public class ShareHelper {
    public static void onShareOptionSelected(AppCompatActivity activity, String name, String link, String code, DialogInterface dialog, int which) {
        // The indexes follow the order of the dialog items; any other value does nothing.
        switch (which) {
            case 0:
                activity.startActivityForResult(FriendInvitationListActivity.createIntent(activity, name, link), 1);
                break;
            case 1:
                if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(link)) {
                    new ShareHelper().shareInvitation(activity, code, link);
                }
                break;
        }
    }

    public static void onFragmentShareOptionSelected(Fragment fragment, String name, String link, String code, DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                // The fragment must be attached for getContext to return a context.
                fragment.startActivityForResult(FriendInvitationListActivity.createIntent(fragment.getContext(), name, link), 1);
                break;
            case 1:
                if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(link)) {
                    new ShareHelper().shareInvitation(fragment.getContext(), code, link);
                }
                break;
        }
    }

    public void showShareDialog(AppCompatActivity activity, String name, String code, String link) {
        String[] shareFuncs = new String[]{"分享至常用名單", "分享至其他應用程式"};
        new androidx.appcompat.app.AlertDialog.Builder(activity).setTitle("請選擇")
                .setItems(shareFuncs, (DialogInterface dialog, int which) -> onShareOptionSelected(activity, name, link, code, dialog, which))
                .show();
    }

    public void showShareDialogFromFragment(Fragment fragment, String name, String code, String link) {
        String[] shareFuncs = new String[]{"分享至常用名單", "分享至其他應用程式"};
        new androidx.appcompat.app.AlertDialog.Builder(fragment.getContext()).setTitle("請選擇")
                .setItems(shareFuncs, (DialogInterface dialog, int which) -> onFragmentShareOptionSelected(fragment, name, link, code, dialog, which))
                .show();
    }


    public void shareInvitation(Context context, String code, String link) {
        if (TextUtils.isEmpty(link) || TextUtils.isEmpty(code)) {
            Toast.makeText(context, "請確認分享連結", Toast.LENGTH_SHORT).show();
            return;
        }

        // The first %s gets the code and the second gets the link, which sits on its own line.
        sendShareIntent(context, String.format("Hi！一起揪團訂購超值好物吧！進入ACMEGO輸入邀請碼[%s]或點擊以下連結即可加入團購唷！\n%s",
                code, link));
    }

    public final void sendShareIntent(Context context, String content) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, content);
        intent.setType("text/plain");
        // With ACTION_SEND and text/plain, any app that accepts plain text can appear, and a null
        // title leaves the chooser's heading to the system.
        context.startActivity(Intent.createChooser(intent, null));
    }
}
