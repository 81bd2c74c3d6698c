/*
 * Decides when to ask the user to rate the app, keeping its state in LocalData: a countdown
 * counter, a should-ask flag and an optional ask-later time. startCount seeds the counter at 4,
 * and successfulCase lowers it toward zero. askToRateApp checks the flag, the counter and the
 * date, then runs a reachability check that either calls the listener's showRateDialog or
 * postpones through reminderLaterOption. The three option methods record the user's answer to the
 * dialog. One instance is shared through getInstance.
 */
package com.weldabex.sweetspots.utils;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.Log;

import com.weldabex.sweetspots.cache.LocalData;

import java.util.Calendar;
import java.util.Date;

public class RateItManager {

    public static final String TAG = "RateItManager";

    public static interface RateItManagerListener{
        public void showRateDialog();
    }

    /**
     * True while a reachability check is pending, so a second askToRateApp call made before the
     * callback returns does not start another check.
     */
    private boolean mIsChecking = false;
    private static RateItManager instance;

    private final LocalData mStoreManager;

    private RateItManager (Context context) {
        mStoreManager = new LocalData(context);
    }

    /**
     * Only the first caller's context builds the LocalData; later calls ignore ctx and return the
     * same instance.
     */
    public static RateItManager getInstance(Context ctx) {
        if(instance == null){
            instance = new RateItManager(ctx);
        }
        return instance;
    }

    public void startCount() {
        Log.i(TAG,"Start count = " + 4);
        setCounterToRate(4);
    }

    public void successfulCase() {
        int val = mStoreManager.getRateAppCounter();
        // The guard stops the counter at zero: a stored 1 becomes 0, and later calls leave it at
        // 0.
        if (val > 0) {
            val--;
            mStoreManager.setRateAppCounter(val);
            Log.i(TAG,"Counter show rate = " + val);
        }
    }

    public void askToRateApp(RateItManagerListener returnListener) {
        boolean shouldAsk = mStoreManager.getRateShouldAsk(true);
        if (!shouldAsk) {
            return;
        }

        // Asking needs the countdown to have reached zero and no check to be in flight.
        final boolean canAsk = ((mStoreManager.getRateAppCounter() <= 0) && !mIsChecking);
        final long rateAskLater = mStoreManager.getRateAskLater();
        // A stored time of zero, as rateAppCloudcheckOption writes, means there is no reminder
        // date and only the counter gates asking.
        final boolean shouldAskLater = (rateAskLater > 0);

        if (shouldAskLater) {
            final Calendar calendar = Calendar.getInstance();
            Date date = new Date(rateAskLater);
            calendar.setTime(date);

            final boolean isToday = DateUtils.isToday(rateAskLater);
            final boolean isCountExpired = Calendar.getInstance().after(calendar);
            // The reminder date passes once it is today or already past; a reminder due Wednesday
            // at 15:00 already allows asking on Wednesday morning.
            final boolean isRateDateIsNow = (isToday || isCountExpired);

            if (isRateDateIsNow && canAsk) {
                checkConnectivityAndAskToRate(returnListener);
            }
        } else if (canAsk) {
            checkConnectivityAndAskToRate(returnListener);
        }
    }

    public void rateAppCloudcheckOption ( ) {
        mStoreManager.setRateShouldAsk(false);
        final long ZERO_TIME = 0;
        mStoreManager.setRateAskLater(ZERO_TIME);
    }

    /**
     * Moves the next prompt two days ahead and resets the counter to 1. Set on day 10 at 15:00, a
     * prompt then needs one more successfulCase and a date of day 12 or later.
     */
    public void reminderLaterOption () {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        int reminderCountDisplay = 2;
        calendar.add(Calendar.DATE, reminderCountDisplay);
        Date date = calendar.getTime();
        int askAgainCount = 1;
        setCounterToRate(askAgainCount);

        mStoreManager.setRateShouldAsk(true);
        mStoreManager.setRateAskLater(date.getTime());
        Log.i(TAG,"Reminder later, count = " + mStoreManager.getRateAppCounter());
    }

    public void notThanksOption() {
        mStoreManager.setRateShouldAsk(false);
    }

    private void setCounterToRate(int count) {
        mStoreManager.setRateAppCounter(count);
        Log.i(TAG,"Set counter, count = " + count);
    }

    /**
     * An unreachable result routes to reminderLaterOption, so the prompt is postponed rather than
     * dropped; mIsChecking is cleared on either outcome.
     */
    private void checkConnectivityAndAskToRate(final RateItManagerListener theListener) {
        mIsChecking = true;
        ConnectionChecker.isUrlReachable(new ConnectionChecker.ConnectionCheckerListener() {

            @Override
            public void reachabilityResult(String _url, boolean reachable) {
                mIsChecking = false;
                if (reachable) {
                    theListener.showRateDialog();
                    Log.i(TAG,"Show rate it");
                } else {
                    reminderLaterOption();
                }
            }
        });
    }
}
