/*
 * Shows one gift, given by serial number and title at construction, as an HTML dialog through the
 * AdTask interface. It needs no loading: load does nothing and hasNext is false, so show is the
 * only step. Confirming marks the gift collected and opens its detail screen, while the error path
 * deletes it. cancel closes the dialog and cancels GiftApi requests.
 */
package app.giftbox;

import android.app.Activity;
import android.content.Context;

import app.ad.AdListener;
import app.ad.AdTask;
import app.ad.FullScreenAdvertisingDelegate;
import app.dialog.HtmlDialogProvider;
import app.repository.contracts.GiftApi;

import com.syvaro.stayfun_dev.view.giftbox.detail.GiftBoxDetailActivity;

//Load and show a single gift information
public class SingleGiftLoader implements AdTask
{
	private Context context;
	private GiftApi listener;
	private String serialNo;
	private String title;
	private HtmlDialogProvider dialog;
	private AdListener callback = new AdListener()
	{
		@Override
		public void logInfo(String announcementSerialNo)
		{
			listener.markGiftCollected(announcementSerialNo);
			context.startActivity(GiftBoxDetailActivity.createIntent(context, announcementSerialNo));
		}

		@Override
		public void logError(String announcementSerialNo)
		{
			listener.deleteGift(announcementSerialNo);
		}
	};

	public SingleGiftLoader(Context context, String serialId, String title, GiftApi listener)
	{
		this.context = context;
		this.serialNo = serialId;
		this.title = title;
		this.listener = listener;
	}

	@Override
	public void show()
	{
		// Nothing is shown without a serial number, or when the context is an Activity that is
		// finishing, so no dialog opens for a closing screen.
		if(serialNo == null) return;

		if(context instanceof Activity)
		{
			Activity activity = (Activity)context;

			if(activity.isFinishing())
			{
				return;
			}
		}

		showDialog();
	}

	@Override
	public boolean hasNext()
	{
		return false;
	}

	@Override
	public void load(FullScreenAdvertisingDelegate.Callback callback)
	{

	}

	@Override
	public void cancel()
	{
		if(dialog != null)
		{
			dialog.dismissDialog();
		}
		listener.cancel();
	}

	/**
	 * Dismisses any earlier dialog first so only one is open at a time.
	 */
	private HtmlDialogProvider createDialog()
	{
		if(dialog != null)
		{
			dialog.dismissDialog();
		}

		dialog = new HtmlDialogProvider(context, serialNo, title, callback);
		return dialog;
	}

	private void showDialog()
	{
		createDialog().showDialog();
	}

}
