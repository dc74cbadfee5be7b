/*
 * Abstract binding base holding the views of a player-style control block: time labels, a seek
 * bar, previous and next images, a title and subtitle, and a row of text-view controls inside a
 * ConstraintLayout. The constructor stores each kept argument in a field under a different name.
 * The isPlaying variable is set through setIsPlaying, which a subclass implements.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutJiuMallNewOrderSummaryBinding extends ViewDataBinding {
    public final AppCompatTextView currentTime;
    public final AppCompatSeekBar seekBar;
    public final TextView totalTime;
    public final ImageView previous;
    public final AppCompatTextView title;
    public final TextView subtitle;
    public final AppCompatTextView speed;
    public final ImageView next;
    public final TextView remainingTime;
    public final AppCompatTextView rewind;
    public final AppCompatTextView forward;
    public final AppCompatTextView repeat;
    public final AppCompatTextView shuffle;
    public final AppCompatTextView favorite;
    public final AppCompatTextView share;
    public final ConstraintLayout controls;

    public LayoutJiuMallNewOrderSummaryBinding(Object _bindingComponent_, View _root_, int _localFieldCount_,
            AppCompatTextView leftTime_, AppCompatSeekBar progressSeekBar_, TextView duration_, ImageView stop_,
            AppCompatTextView artist_, TextView trackName_, AppCompatTextView sharingItem_, ImageView play_,
            TextView lockScreenTime_, AppCompatTextView halted_, TextView timeText_,
            AppCompatTextView ic_round_bluetooth_audio, AppCompatTextView ic_sleep_time,
            AppCompatTextView buttonListen, AppCompatTextView flight, AppCompatTextView start_item,
            AppCompatTextView mute, View muteDivider_, ConstraintLayout playerContainer_) {
        super(_bindingComponent_, _root_, _localFieldCount_);
        // Field names do not follow parameter names: leftTime_ becomes currentTime, stop_ becomes
        // previous, play_ becomes next and artist_ becomes title. Check here before wiring a view
        // by its parameter name.
        this.currentTime = leftTime_;
        this.seekBar = progressSeekBar_;
        this.totalTime = duration_;
        this.previous = stop_;
        this.title = artist_;
        this.subtitle = trackName_;
        this.speed = sharingItem_;
        this.next = play_;
        this.remainingTime = lockScreenTime_;
        // The control row maps ic_round_bluetooth_audio to rewind, ic_sleep_time to forward,
        // buttonListen to repeat, flight to shuffle, start_item to favorite and mute to share.
        this.rewind = ic_round_bluetooth_audio;
        this.forward = ic_sleep_time;
        this.repeat = buttonListen;
        this.shuffle = flight;
        this.favorite = start_item;
        this.share = mute;
        this.controls = playerContainer_;
    }

    public abstract void setIsPlaying(boolean isPlaying);
}
