// Stand-in for the ad service's AdListener: no ad events happen here.
package com.google.android.gms.ads;

public abstract class AdListener {
}
