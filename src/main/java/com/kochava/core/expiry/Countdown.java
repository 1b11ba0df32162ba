package com.kochava.core.expiry;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.util.internal.TimeUtil;

import org.jetbrains.annotations.Contract;

/**
 * A repeating countdown window. The first getState after the window (re)starts reports an active
 * state and marks it started. Later calls report the time left until the window elapses and
 * restarts.
 */
@AnyThread
@SuppressWarnings( { "UnnecessaryInterfaceModifier", "NonAtomicOperationOnVolatileField" } )
public final class Countdown
		implements CountdownApi
{
	/**
	 * Provides an instance of {@link Countdown}.
	 *
	 * @return An instance of this class.
	 */
	@Contract( pure = true, value = " -> new" )
	@NonNull
	public static CountdownApi create()
	{
		return new Countdown();
	}

	private Countdown()
	{
		duration = 0;
		startTime = 0;
		started = false;
	}

	/**
	 * The duration of the countdown in milliseconds.
	 * <p>
	 * If 0, the countdown is disabled.
	 * If less than 0, the countdown is unlimited.
	 * If greater than 0, will count down from this amount of time.
	 */
	private long duration;

	/**
	 * The timestamp in milliseconds that the countdown was started.
	 */
	private long startTime;

	/**
	 * Set to true when the countdown is started, false once it has elapsed.
	 */
	private boolean started;

	@Override
	@Contract( pure = true )
	public synchronized boolean isLimited()
	{
		return duration > 0;
	}

	@Override
	public synchronized void setDuration( long duration )
	{
		this.duration = duration;
		// Restarts right away if the new duration has already run out. For example, started at
		// 1000 with a new duration of 500 and now 2000, the window restarts at 2000.
		restartIfElapsed();
	}

	@Override
	@Contract( pure = true )
	public synchronized boolean isDisabled()
	{
		return duration == 0;
	}

	@Override
	@Contract( pure = true )
	public synchronized long getDuration()
	{
		return duration;
	}

	@Override
	@Contract( pure = true )
	public synchronized boolean isUnlimited()
	{
		return duration < 0;
	}

	@Override
	@NonNull
	public synchronized CountdownStateApi getState()
	{
		// Checked before restartIfElapsed. With a negative duration, startTime + duration is
		// already past, so the window would restart on every call.
		if( isUnlimited() ) {
			return CountdownState.createInactive();
		}

		if( isDisabled() ) {
			return CountdownState.createActive();
		}

		restartIfElapsed();

		if( started ) {
			// Example: started at 10000 with duration 5000 and now 12000 gives 3000 remaining.
			return CountdownState.createWithRemaining( (startTime + duration) - TimeUtil.currentTimeMillis() );
		} else {
			started = true;
			return CountdownState.createActive();
		}
	}

	/**
	 * Checks to see if the countdown has elapsed and restarts it if so.
	 */
	private void restartIfElapsed()
	{
		// While startTime is still 0, this counts as elapsed whenever the clock reads at least the
		// duration, so the first window starts now.
		final long timeNow = TimeUtil.currentTimeMillis();
		final long timeExpire = (startTime + duration);

		// Check to see if the expire time has passed.
		if( timeNow >= timeExpire ) {
			startTime = timeNow;
			started = false;
		}
	}
}
