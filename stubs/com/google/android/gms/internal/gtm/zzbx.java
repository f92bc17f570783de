package com.google.android.gms.internal.gtm;

/**
 * Stand-in for the Google Analytics (play-services-analytics-impl, not served) context, gtm zzbx,
 * that analytics pieces belong to. Nothing is read from it here.
 */
public class zzbx
{
}
