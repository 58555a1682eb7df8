// Stand-in for Google's ad SDK (not the real SDK): the reward a rewarded test ad grants.
package com.google.android.gms.ads.rewarded;

public final class RewardItem {
    RewardItem() {
    }
}
