/*
 * Fetches the user's taken gifts through GiftApi and shows them one at a time as HTML dialogs,
 * acting as an AdTask. load stores the callback and reports done when a non-empty list arrives or
 * the request fails, and skipped for a null or empty list. hasNext and show then take entries from
 * the front of the list. Each dialog's AdListener deletes the gift and either opens its detail
 * screen or, on error, also reports the task done. Only one dialog is kept, and a new one
 * dismisses the previous one.
 */
package app.giftbox;

import android.content.Context;

import app.ad.AdListener;
import app.ad.AdTask;
import app.ad.FullScreenAdvertisingDelegate.Callback;
import app.dialog.HtmlDialogProvider;
import app.repository.contracts.GiftApi;

import com.syvaro.stayfun_dev.entity.GiftTakenEntity;
import com.syvaro.stayfun_dev.networks.IApiCallback;
import com.syvaro.stayfun_dev.view.giftbox.detail.GiftBoxDetailActivity;

import java.util.List;

public class GiftQueueLoader implements AdTask
{
	private Context context;
	private GiftApi listener;
	private List<GiftTakenEntity> entries;
	private Callback callback;
	private HtmlDialogProvider dialog;
	/**
	 * logInfo deletes the gift, then opens its detail activity; logError reports the task done if
	 * load set a callback, then deletes the gift.
	 */
	private AdListener callback2 = new AdListener()
	{
		@Override
		public void logInfo(String announcementSerialNo)
		{
			listener.deleteGift(announcementSerialNo);
			context.startActivity(GiftBoxDetailActivity.createIntent(context, announcementSerialNo));
		}

		@Override
		public void logError(String announcementSerialNo)
		{
			if(callback != null)
			{
				callback.onTaskDone();
			}
			listener.deleteGift(announcementSerialNo);
		}
	};

	public GiftQueueLoader(Context context, GiftApi listener)
	{
		this.context = context;
		this.listener = listener;
	}

	@Override
	public void show()
	{
		// Removes the first entry, so each call consumes one gift; hasNext must be true first,
		// since the list may be null or empty.
		GiftTakenEntity g = entries.remove(0);
		createDialog(g).showDialog();
	}

	@Override
	public boolean hasNext()
	{
		// Stays null until a load returns gifts, so this is false before load.
		if(entries == null) return false;

		return ! entries.isEmpty();
	}

	@Override
	public void load(Callback callback)
	{
		this.callback = callback;

		listener.getGiftsTaken(new IApiCallback<List<GiftTakenEntity>>()
		{
			@Override
			public void onStart()
			{

			}

			@Override
			public void onComplete()
			{

			}

			@Override
			public void onError(Throwable throwable)
			{
				callback.onTaskDone();
			}

			@Override
			public void onSuccess(List<GiftTakenEntity> result)
			{
				// Null and empty results count as skipped rather than done and leave entries
				// unchanged.
				if(result == null || result.isEmpty())
				{
					callback.onTaskSkipped();
				}
				else
				{
					entries = result;
					callback.onTaskDone();
				}
			}
		});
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

	private HtmlDialogProvider createDialog(GiftTakenEntity data)
	{
		if(dialog != null)
		{
			dialog.dismissDialog();
		}

		dialog = new HtmlDialogProvider(context, data.getAnnouncementSerialNo(), data.getTitle(),
				callback2);
		return dialog;
	}
}
