package reliance.jiobeatplannerx.views.universalvideoview;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * The video player of the LMS and JSV demo screens (id videoView): a VideoView that tells its
 * VideoViewCallback when playback starts, pauses and when the screen asks for full screen, and
 * shows the title on its UniversalMediaController.
 */
public class UniversalVideoView extends VideoView {

    /**
     * Playback events of the video, implemented by the screens that show it.
     */
    public interface VideoViewCallback {

        void onScaleChange(boolean isFullscreen);

        void onPause(MediaPlayer mediaPlayer);

        void onStart(MediaPlayer mediaPlayer);

        void onBufferingStart(MediaPlayer mediaPlayer);

        void onBufferingEnd(MediaPlayer mediaPlayer);
    }

    private VideoViewCallback videoViewCallback;
    private UniversalMediaController mediaController;
    private MediaPlayer mediaPlayer;
    private MediaPlayer.OnPreparedListener onPreparedListener;

    public UniversalVideoView(Context context) {
        this(context, null);
    }

    public UniversalVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer = mp;
                if (mediaController != null) {
                    mediaController.hideLoading();
                }
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(mp);
                }
            }
        });
        super.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (videoViewCallback != null && what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    videoViewCallback.onBufferingStart(mp);
                } else if (videoViewCallback != null && what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    videoViewCallback.onBufferingEnd(mp);
                }
                return false;
            }
        });
    }

    @Override
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        this.onPreparedListener = listener;
    }

    public void setMediaController(UniversalMediaController controller) {
        this.mediaController = controller;
    }

    public void setVideoViewCallback(VideoViewCallback callback) {
        this.videoViewCallback = callback;
    }

    @Override
    public void start() {
        super.start();
        if (videoViewCallback != null) {
            videoViewCallback.onStart(mediaPlayer);
        }
    }

    @Override
    public void pause() {
        super.pause();
        if (videoViewCallback != null) {
            videoViewCallback.onPause(mediaPlayer);
        }
    }

    /**
     * Tells the callback, which resizes the video's container.
     */
    public void setFullscreen(boolean fullscreen) {
        if (videoViewCallback != null) {
            videoViewCallback.onScaleChange(fullscreen);
        }
    }

    /**
     * Drops the player after stopPlayback.
     */
    public void closePlayer() {
        mediaPlayer = null;
    }
}
