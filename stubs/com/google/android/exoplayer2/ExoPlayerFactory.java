// Stand-in for ExoPlayer's old ExoPlayerFactory (com.google.android.exoplayer2), which the served
// ExoPlayer 2.14.2 no longer has: hands on to its SimpleExoPlayer.Builder.
package com.google.android.exoplayer2;

import android.content.Context;

public final class ExoPlayerFactory {
    public static SimpleExoPlayer newSimpleInstance(Context context) {
        return new SimpleExoPlayer.Builder(context).build();
    }
}
