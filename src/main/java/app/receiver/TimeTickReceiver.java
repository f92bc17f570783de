/*
 * Publishes the current time into the time LiveData on each received broadcast; onReceive normally
 * runs on the main thread, which setValue needs.
 */
package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import java.util.Calendar;
import java.util.Date;

public final class TimeTickReceiver extends BroadcastReceiver {

    public final MutableLiveData<Date> time = new MutableLiveData<>();

    @Override
    public final void onReceive(Context context, Intent intent) {
        time.setValue(Calendar.getInstance().getTime());
    }

}
