/*
 * Two stores behind one class: a Properties object filled from the config stream through the
 * singleton, and static helpers over the private "app_prefs" SharedPreferences for the guide flag
 * and favorites. Favorites are kept as one string of alternating title and URL lines, rewritten in
 * full on every add or remove.
 */
package unnamed;

import android.content.*;

import java.io.*;
import java.util.*;

/**
 * The config file's values (loaded at start by the Application) and the user's preferences.
 */
public class AppPrefs {
	private static final AppPrefs instance = new AppPrefs();
	private final Properties config = new Properties();

	public static AppPrefs getInstance() {
		return instance;
	}

	public void loadConfig(InputStream in) {
		try {
			config.load(in);
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public String getConfigValue(String key) {
		return config.getProperty(key);
	}

	public String getServerUrl(String path) {
		// No separator is added, so path and SERVER_URL between them must supply any slash.
		return getConfigValue("SERVER_URL") + path;
	}

	public ArrayList<String> getFilterKeywords() {
		ArrayList<String> keywords = new ArrayList<String>();
		// e.g. " Foo, ,bar" gives [foo, bar]: entries are trimmed, lowercased and blanks dropped,
		// and a missing key gives an empty list.
		for (String keyword : config.getProperty("FILTER_KEYWORDS", "").split(","))
			if (keyword.trim().length() > 0)
				keywords.add(keyword.trim().toLowerCase());
		return keywords;
	}

	private static SharedPreferences prefs(Context ctx) {
		return ctx.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
	}

	public static boolean isFirstLaunch(Context ctx) {
		return !prefs(ctx).getBoolean("guide_shown", false);
	}

	public static void setGuideShown(Context ctx) {
		prefs(ctx).edit().putBoolean("guide_shown", true).apply();
	}

	public static List<FavoriteSite> getFavorites(Context ctx) {
		List<FavoriteSite> sites = new ArrayList<FavoriteSite>();
		String[] lines = prefs(ctx).getString("favorites", "").split("\n");
		// Lines are read in pairs; an empty store splits into one empty line and yields no sites,
		// and an unpaired last line is ignored.
		for (int i = 0; i + 1 < lines.length; i += 2)
			sites.add(new FavoriteSite(lines[i], lines[i + 1]));
		return sites;
	}

	private static void saveFavorites(Context ctx, List<FavoriteSite> sites) {
		StringBuilder text = new StringBuilder();
		// Newlines in titles become spaces so each site stays exactly two lines; URLs are written
		// unchanged.
		for (FavoriteSite site : sites)
			text.append(site.getTitle().replace('\n', ' ')).append('\n').append(site.getUrl()).append('\n');
		prefs(ctx).edit().putString("favorites", text.toString()).apply();
	}

	public static void addFavorite(Context ctx, FavoriteSite site) {
		List<FavoriteSite> sites = getFavorites(ctx);
		sites.add(site);
		saveFavorites(ctx, sites);
	}

	public static void removeFavorite(Context ctx, FavoriteSite site) {
		List<FavoriteSite> sites = getFavorites(ctx);
		// Walks backwards so removals do not shift entries not yet visited; every entry with the
		// same URL goes, while addFavorite itself allows duplicates.
		for (int i = sites.size() - 1; i >= 0; i--)
			if (sites.get(i).getUrl().equals(site.getUrl()))
				sites.remove(i);
		saveFavorites(ctx, sites);
	}
}
