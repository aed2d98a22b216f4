/*
 * Holds one item's data through plain getters and setters, shared by search results, page download
 * candidates and entries in the download manager. Status and progress are written by the download
 * manager and read by the lists, and isBTDownload picks torrent handling from the mime type.
 */
package com.fotoable.videoDownloadSimple;

/** A search result, web candidate or download; progress is in percent. */
public class MusicModel {
	public enum MusicDownloadStatus {
		/**
		 * Order matters: DownloadingAdapter indexes its status label array by ordinal.
		 */
		DOWNLOADING, SUSPEND, FAILURE, COMPLETED
	}

	private String mid;
	private String title;
	private String source;
	private String description;
	private String iconUrl;
	private String playUrl;
	private String downloadUrl;
	private String nativeFileUrl;
	private String musicMimeType;
	private String musicExtension;
	private String size;
	/**
	 * Starts true, so DownloadHelper.startDownload first asks the server's "url" endpoint with the
	 * mid unless a caller clears it.
	 */
	private boolean needRedirect = true;
	/**
	 * Null until a download is started; DownloadStateActivity treats null like any unfinished
	 * state.
	 */
	private MusicDownloadStatus status;
	/**
	 * Ranges 0 to 100, set from byte counts by the download task, and kept on failure.
	 */
	private int progress;

	public String getMid() { return mid; }
	public void setMid(String mid) { this.mid = mid; }
	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public String getSource() { return source; }
	public void setSource(String source) { this.source = source; }
	public String getDescription() { return description; }
	public void setDescription(String description) { this.description = description; }
	public String getIconUrl() { return iconUrl; }
	public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
	public String getPlayUrl() { return playUrl; }
	public void setPlayUrl(String playUrl) { this.playUrl = playUrl; }
	public String getDownloadUrl() { return downloadUrl; }
	public void setDownloadUrl(String downloadUrl) { this.downloadUrl = downloadUrl; }
	public String getNativeFileUrl() { return nativeFileUrl; }
	public void setNativeFileUrl(String nativeFileUrl) { this.nativeFileUrl = nativeFileUrl; }
	public String getMusicMimeType() { return musicMimeType; }
	public void setMusicMimeType(String musicMimeType) { this.musicMimeType = musicMimeType; }
	public String getMusicExtension() { return musicExtension; }
	public void setMusicExtension(String musicExtension) { this.musicExtension = musicExtension; }
	public String getSize() { return size; }
	public void setSize(String size) { this.size = size; }
	public boolean isNeedRedirect() { return needRedirect; }
	public void setNeedRedirect(boolean needRedirect) { this.needRedirect = needRedirect; }
	public MusicDownloadStatus getStatus() { return status; }
	public void setStatus(MusicDownloadStatus status) { this.status = status; }
	public int getProgress() { return progress; }
	public void setProgress(int progress) { this.progress = progress; }

	public boolean isBTDownload() {
		// Compares exactly, so only the lowercase string "bt" marks a torrent; DownloadHelper then
		// names the file with a .torrent extension.
		return "bt".equals(musicMimeType);
	}
}
