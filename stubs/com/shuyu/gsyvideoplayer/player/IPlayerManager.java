// Stand-in for GSYVideoPlayer's IPlayerManager (com.shuyu.gsyvideoplayer.player): a playback
// engine type.
package com.shuyu.gsyvideoplayer.player;

public interface IPlayerManager {
}
