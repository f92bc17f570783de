package com.google.android.gms.internal.gtm;

/**
 * Stand-in for the Google Analytics (play-services-analytics-impl, not served) client
 * configuration, gtm zzax. Nothing sets or reads it here.
 */
public final class zzax
{
}
