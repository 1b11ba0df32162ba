package com.kochava.core.expiry;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import org.jetbrains.annotations.Contract;

/**
 * Immutable snapshot in one of three forms. Active is pending and valid with 0 remaining.
 * With-remaining is valid, not pending, with 0 or more millis. Inactive is neither pending nor
 * valid, with 0.
 */
@AnyThread
public final class CountdownState
		implements CountdownStateApi
{
	/**
	 * Creates a new {@link CountdownStateApi} state.
	 *
	 * @return A new instance of this class.
	 */
	@Contract( pure = true, value = " -> new" )
	@NonNull
	public static CountdownStateApi createActive()
	{
		return new CountdownState( true, true, 0 );
	}

	/**
	 * Creates a new {@link CountdownStateApi} state.
	 *
	 * @param remainingTime The millis of time remaining until the count down has expired.
	 * @return A new instance of this class.
	 */
	@Contract( pure = true, value = "_ -> new" )
	@NonNull
	public static CountdownStateApi createWithRemaining( final long remainingTime )
	{
		// Negative values clamp to zero, so an overrun of 250 ms reads as 0 (expired) rather than
		// -250.
		return new CountdownState( false, true, Math.max( 0, remainingTime ) );
	}

	/**
	 * Creates a new {@link CountdownStateApi} state.
	 *
	 * @return A new instance of this class.
	 */
	@Contract( pure = true, value = "-> new" )
	@NonNull
	public static CountdownStateApi createInactive()
	{
		return new CountdownState( false, false, 0 );
	}

	/**
	 * Only the factory methods build instances, so the three fields always form one of the
	 * combinations above.
	 */
	private CountdownState( final boolean pending, final boolean valid, final long remainingMillis )
	{
		this.pending = pending;
		this.valid = valid;
		this.remainingMillis = remainingMillis;
	}

	/**
	 * Whether the count down is pending and will start when the calling code asks for it.
	 */
	private final boolean pending;

	/**
	 * Whether the count down is valid and can be used or needs to be re-evaluated.
	 */
	private final boolean valid;

	/**
	 * The milliseconds remaining until the count down reaches zero.
	 * <p>
	 * If not yet started, this will be temporarily zero.
	 * If expired, this will be zero.
	 */
	private final long remainingMillis;

	@Contract( pure = true )
	@Override
	public boolean isPending()
	{
		return pending;
	}

	@Contract( pure = true )
	@Override
	public boolean isValid()
	{
		return valid;
	}

	@Contract( pure = true )
	@Override
	public long getRemainingMillis()
	{
		return remainingMillis;
	}
}
