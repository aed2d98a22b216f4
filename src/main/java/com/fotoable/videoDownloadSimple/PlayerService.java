/*
 * Plays one stream at a time in a background service driven by startService commands. The static
 * play, pause and stop helpers pack a command action plus "mid" and "url" extras. onStartCommand
 * acts only on the player for the current mid, except that play with a new mid discards the old
 * player and prepares a new one asynchronously. Player events go out as local broadcasts named by
 * the ACTION_ constants, which MusicListFragment listens for, and stop, completion, errors and
 * service destruction all release the player and forget the mid.
 */
package com.fotoable.videoDownloadSimple;

import android.app.Service;
import android.content.*;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;

public class PlayerService extends Service implements MediaPlayer.OnPreparedListener,
		MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
	public static final String ACTION_BUFF = "PlayerServic_buff";
	public static final String ACTION_PREPARED = "PlayerService_prepared";
	public static final String ACTION_COMPLETE = "PlayerService_complete";
	public static final String ACTION_PLAY_FAILED = "PlayerService_play_failed";

	private MediaPlayer player;
	private String currentMid;

	public static void play(Context context, String mid, String url) {
		send(context, "play", mid, url);
	}

	public static void pause(Context context, String mid) {
		send(context, "pause", mid, null);
	}

	public static void stop(Context context, String mid) {
		send(context, "stop", mid, null);
	}

	private static void send(Context context, String command, String mid, String url) {
		context.startService(new Intent(context, PlayerService.class).setAction(command)
				.putExtra("mid", mid).putExtra("url", url));
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		String command = intent.getAction();
		// True only when a player exists and the command names the same mid; pause or stop for any
		// other mid is ignored.
		boolean current = player != null && intent.getStringExtra("mid").equals(currentMid);
		if ("play".equals(command) && current) {
			player.start();
		} else if ("play".equals(command)) {
			release();
			currentMid = intent.getStringExtra("mid");
			player = new MediaPlayer();
			player.setOnPreparedListener(this);
			player.setOnBufferingUpdateListener(this);
			player.setOnCompletionListener(this);
			player.setOnErrorListener(this);
			try {
				player.setDataSource(intent.getStringExtra("url"));
				// Preparation runs asynchronously and playback starts in onPrepared once it
				// finishes.
				player.prepareAsync();
			} catch (Exception e) {
				// A failure while setting the source takes the same path as a player error, so
				// listeners get ACTION_PLAY_FAILED.
				onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
			}
		} else if ("pause".equals(command) && current) {
			player.pause();
		} else if ("stop".equals(command) && current) {
			release();
		}
		// If the system kills the service, it is not restarted without a new command.
		return START_NOT_STICKY;
	}

	private void broadcast(Intent intent) {
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}

	private void release() {
		if (player != null)
			player.release();
		player = null;
		currentMid = null;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		mp.start();
		broadcast(new Intent(ACTION_PREPARED));
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		broadcast(new Intent(ACTION_BUFF).putExtra("player_buff_percent", percent));
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		release();
		broadcast(new Intent(ACTION_COMPLETE));
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		release();
		broadcast(new Intent(ACTION_PLAY_FAILED));
		// Returning true marks the error as handled, which keeps MediaPlayer from also calling
		// onCompletion.
		return true;
	}

	@Override
	public void onDestroy() {
		release();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
