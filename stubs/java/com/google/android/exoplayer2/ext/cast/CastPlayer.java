// Stand-in for ExoPlayer's cast extension CastPlayer (com.google.android.exoplayer:extension-cast), which no registry serves here.
package com.google.android.exoplayer2.ext.cast;

import android.os.Looper;
import androidx.annotation.Nullable;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleBasePlayer;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaSeekOptions;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.ArrayList;
import java.util.List;

/**
 * A player whose media plays on the receiver of the current cast session. It follows the session
 * manager of the given cast context: while a cast session is connected, media items are loaded on
 * that session's remote media client, and play, pause, seek, volume and stop are sent to it.
 * Without a session the player keeps its state and sends nothing.
 */
public final class CastPlayer extends SimpleBasePlayer {

  /**
   * Repeat mode and playback speed are missing from this set, though ExoPlayer's CastPlayer
   * supports both.
   */
  private static final Commands COMMANDS =
      new Commands.Builder()
          .addAll(
              COMMAND_PLAY_PAUSE,
              COMMAND_PREPARE,
              COMMAND_STOP,
              COMMAND_SEEK_TO_DEFAULT_POSITION,
              COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM,
              COMMAND_SEEK_TO_NEXT_MEDIA_ITEM,
              COMMAND_SEEK_TO_NEXT,
              COMMAND_SEEK_TO_MEDIA_ITEM,
              COMMAND_SET_VOLUME,
              COMMAND_GET_VOLUME,
              COMMAND_SET_MEDIA_ITEM,
              COMMAND_CHANGE_MEDIA_ITEMS,
              COMMAND_GET_CURRENT_MEDIA_ITEM,
              COMMAND_GET_TIMELINE,
              COMMAND_RELEASE)
          .build();

  private final SessionManager sessionManager;
  private final SessionManagerListener<CastSession> sessionManagerListener = new SessionListener();
  @Nullable private SessionAvailabilityListener sessionAvailabilityListener;
  @Nullable private RemoteMediaClient remoteMediaClient;

  private final List<MediaItem> mediaItems = new ArrayList<>();
  private int currentIndex;
  private long positionMs;
  private boolean playWhenReady;
  private int playbackState = Player.STATE_IDLE;
  private float volume = 1f;
  private int nextUid;
  private final List<Integer> uids = new ArrayList<>();

  public CastPlayer(CastContext castContext) {
    super(Looper.getMainLooper());
    sessionManager = castContext.getSessionManager();
    sessionManager.addSessionManagerListener(sessionManagerListener, CastSession.class);
    CastSession session = sessionManager.getCurrentCastSession();
    remoteMediaClient = session != null ? session.getRemoteMediaClient() : null;
  }

  public void setSessionAvailabilityListener(@Nullable SessionAvailabilityListener listener) {
    sessionAvailabilityListener = listener;
  }

  public boolean isCastSessionAvailable() {
    return remoteMediaClient != null;
  }

  @Override
  protected State getState() {
    List<MediaItemData> playlist = new ArrayList<>();
    for (int i = 0; i < mediaItems.size(); i++) {
      playlist.add(
          new MediaItemData.Builder(uids.get(i))
              .setMediaItem(mediaItems.get(i))
              .setIsDynamic(true)
              .setIsSeekable(true)
              .build());
    }
    // The position and playback state here are only what this object last set: unlike ExoPlayer's
    // CastPlayer, nothing reads the receiver's status back, so the position does not advance
    // during playback and a finished item stays READY.
    return new State.Builder()
        .setAvailableCommands(COMMANDS)
        .setPlayWhenReady(playWhenReady, PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST)
        .setPlaybackState(playlist.isEmpty() ? Player.STATE_IDLE : playbackState)
        .setVolume(volume)
        .setPlaylist(playlist)
        .setCurrentMediaItemIndex(playlist.isEmpty() ? C.INDEX_UNSET : currentIndex)
        .setContentPositionMs(positionMs)
        .build();
  }

  @Override
  protected ListenableFuture<?> handleSetMediaItems(
      List<MediaItem> items, int startIndex, long startPositionMs) {
    mediaItems.clear();
    uids.clear();
    for (MediaItem item : items) {
      mediaItems.add(item);
      uids.add(nextUid++);
    }
    currentIndex = items.isEmpty() ? 0 : Math.max(startIndex, 0);
    positionMs = startPositionMs == C.TIME_UNSET ? 0 : startPositionMs;
    if (playbackState != Player.STATE_IDLE) loadCurrentItem();
    return Futures.immediateVoidFuture();
  }

  @Override
  protected ListenableFuture<?> handleRemoveMediaItems(int fromIndex, int toIndex) {
    // Removed items are dropped only from these lists; the receiver is not told, so an item
    // already loaded there keeps playing.
    for (int i = toIndex - 1; i >= fromIndex; i--) {
      mediaItems.remove(i);
      uids.remove(i);
    }
    if (mediaItems.isEmpty()) {
      currentIndex = 0;
      positionMs = 0;
    } else if (currentIndex >= mediaItems.size()) {
      currentIndex = mediaItems.size() - 1;
    }
    return Futures.immediateVoidFuture();
  }

  @Override
  protected ListenableFuture<?> handlePrepare() {
    playbackState = Player.STATE_READY;
    loadCurrentItem();
    return Futures.immediateVoidFuture();
  }

  @Override
  protected ListenableFuture<?> handleSetPlayWhenReady(boolean playWhenReady) {
    this.playWhenReady = playWhenReady;
    if (remoteMediaClient != null) {
      if (playWhenReady) remoteMediaClient.play();
      else remoteMediaClient.pause();
    }
    return Futures.immediateVoidFuture();
  }

  @Override
  protected ListenableFuture<?> handleSeek(int mediaItemIndex, long positionMs, int seekCommand) {
    if (mediaItemIndex != C.INDEX_UNSET && mediaItemIndex < mediaItems.size()) {
      boolean itemChanged = mediaItemIndex != currentIndex;
      currentIndex = mediaItemIndex;
      this.positionMs = positionMs == C.TIME_UNSET ? 0 : positionMs;
      if (itemChanged) {
        loadCurrentItem();
      } else if (remoteMediaClient != null) {
        remoteMediaClient.seek(new MediaSeekOptions.Builder().setPosition(this.positionMs).build());
      }
    }
    return Futures.immediateVoidFuture();
  }

  @Override
  protected ListenableFuture<?> handleSetVolume(float volume) {
    this.volume = volume;
    if (remoteMediaClient != null) remoteMediaClient.setStreamVolume(volume);
    return Futures.immediateVoidFuture();
  }

  @Override
  protected ListenableFuture<?> handleStop() {
    playbackState = Player.STATE_IDLE;
    if (remoteMediaClient != null) remoteMediaClient.stop();
    return Futures.immediateVoidFuture();
  }

  @Override
  protected ListenableFuture<?> handleRelease() {
    sessionManager.removeSessionManagerListener(sessionManagerListener, CastSession.class);
    remoteMediaClient = null;
    playbackState = Player.STATE_IDLE;
    return Futures.immediateVoidFuture();
  }

  /** Loads the current item on the receiver, as a live audio stream of the item's URI. */
  private void loadCurrentItem() {
    if (remoteMediaClient == null || mediaItems.isEmpty()) return;
    MediaItem item = mediaItems.get(currentIndex);
    if (item.localConfiguration == null) return;
    MediaMetadata metadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MUSIC_TRACK);
    if (item.mediaMetadata.title != null) {
      metadata.putString(MediaMetadata.KEY_TITLE, item.mediaMetadata.title.toString());
    }
    String mimeType = item.localConfiguration.mimeType;
    // Each item is loaded alone and always as a live stream, unlike ExoPlayer's CastPlayer, which
    // loads the playlist as a receiver queue.
    MediaInfo mediaInfo =
        new MediaInfo.Builder(item.localConfiguration.uri.toString())
            .setStreamType(MediaInfo.STREAM_TYPE_LIVE)
            .setContentType(mimeType != null ? mimeType : "audio/mpeg")
            .setMetadata(metadata)
            .build();
    remoteMediaClient.load(
        mediaInfo,
        new MediaLoadOptions.Builder()
            .setAutoplay(playWhenReady)
            .setPlayPosition(positionMs)
            .build());
  }

  private void setRemoteMediaClient(@Nullable RemoteMediaClient client) {
    if (remoteMediaClient == client) return;
    remoteMediaClient = client;
    if (client != null) {
      if (sessionAvailabilityListener != null) sessionAvailabilityListener.onCastSessionAvailable();
      if (playbackState != Player.STATE_IDLE) loadCurrentItem();
    } else if (sessionAvailabilityListener != null) {
      sessionAvailabilityListener.onCastSessionUnavailable();
    }
    invalidateState();
  }

  private final class SessionListener implements SessionManagerListener<CastSession> {
    @Override
    public void onSessionStarted(CastSession session, String sessionId) {
      setRemoteMediaClient(session.getRemoteMediaClient());
    }

    @Override
    public void onSessionResumed(CastSession session, boolean wasSuspended) {
      setRemoteMediaClient(session.getRemoteMediaClient());
    }

    @Override
    public void onSessionEnded(CastSession session, int error) {
      setRemoteMediaClient(null);
    }

    @Override
    public void onSessionSuspended(CastSession session, int reason) {
      setRemoteMediaClient(null);
    }

    @Override
    public void onSessionStarting(CastSession session) {}

    @Override
    public void onSessionStartFailed(CastSession session, int error) {}

    @Override
    public void onSessionEnding(CastSession session) {}

    @Override
    public void onSessionResuming(CastSession session, String sessionId) {}

    @Override
    public void onSessionResumeFailed(CastSession session, int error) {}
  }
}
