package com.sellavia.havoc.platform;

import com.sellavia.havoc.Havoc;
import com.sellavia.havoc.core.HavocInfo;
import com.sellavia.havoc.core.Notifications;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.RandomAccessFile;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Comparator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import net.minecraftforge.fml.ModList;
import net.minecraftforge.forgespi.language.IModInfo;
import net.minecraftforge.versions.forge.ForgeVersion;

/**
 * Sends a bug report to the report server. Runs on its own thread; the caller polls the
 * {@link Job}, or detaches it and gets a notification when it finishes.
 *
 * <p>The latest.log is tailed to the last ~1 MB and redacted on this machine before it
 * is sent.
 */
public final class BugReporter {

	/** Cap on how much log tail we read (latest.log can be huge). */
	private static final int MAX_LOG = 1_000_000;

	/**
	 * SENDING until the send thread calls finish; SENT and FAILED are the only outcomes it sets.
	 */
	public enum State { SENDING, SENT, FAILED }

	private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

	/**
	 * The state of one send. Written by the send thread, read by the menu, both
	 * `volatile`. If the user backs out and detaches, the outcome is announced
	 * as a notification instead.
	 */
	public static final class Job {
		private volatile State state = State.SENDING;
		private volatile String error = "";
        /**
         * Not volatile: it is only read and written under the Job lock, in detach and finish.
         */
        private boolean detached;

		public State state() { return state; }

        public String error() { return error; }

        public synchronized void detach() { this.detached = true; }

        /**
         * Error is written before state, so a reader that sees the final state through the
         * volatile read also sees its message. The shared lock means a detach counts either wholly
         * before this check or wholly after it.
         */
        private synchronized void finish(State s, String err) {
            this.error = err;
            this.state = s;
			if (!this.detached) return; // the user is watching, the menu will show the outcome
			if (s == State.SENT) {
				Notifications.success("Bug report sent", "It's in #bug-reports on Discord.");
			} else {
				Notifications.error("Bug report not sent", err);
			}
		}
	}

	private BugReporter() {}

	/**
	 * Starts sending the report on a background thread and returns the {@link Job} to
	 * poll. {@code contact} may be empty. {@code withLog} attaches the redacted
	 * latest.log tail.
	 */
	public static Job send(final String title, final String what, final String contact, final boolean withLog) {
		final Job job = new Job();
		final Thread t = new Thread(() -> run(job, title, what, contact, withLog),
				"Havoc bug report");
		// Daemon, so a slow send never keeps the game process alive at exit; the report is then
		// dropped.
		t.setDaemon(true);
		t.start();
		return job;
	}

	private static void run(final Job job, final String title, final String what, final String contact, final boolean withLog) {
		try {
			final JsonObject o = new JsonObject();
			// title, what and contact must not be null; a null one throws here and the outer catch
			// marks the job FAILED.
			o.addProperty("title", title.trim());
			o.addProperty("what", what.trim());
			o.addProperty("contact", contact.trim());
			o.addProperty("version", HavocInfo.VERSION);
			o.addProperty("minecraft", HavocInfo.MINECRAFT);
			o.addProperty("forge", forge());
			o.addProperty("mods", mods());
			if (withLog) {
				final String log = log();
				// A missing or unreadable log gives "", and the field is then left out entirely.
				if (!log.isEmpty()) o.addProperty("log", log);
			}

			// Redirects are never followed, so a 3xx reply ends FAILED unless its body carries an
			// error message.
			final HttpClient client = HttpClient.newBuilder()
					.connectTimeout(Duration.ofSeconds(8))
					.followRedirects(HttpClient.Redirect.NEVER).build();
			final HttpRequest request = HttpRequest.newBuilder(URI.create(HavocInfo.BUG_REPORT_URL))
					.timeout(Duration.ofSeconds(30))
					.header("User-Agent", "Havoc/" + HavocInfo.VERSION)
					.header("Content-Type", "application/json; charset=utf-8")
					.POST(HttpRequest.BodyPublishers.ofString(GSON.toJson(o), StandardCharsets.UTF_8))
					.build();
			// A connect timeout (8 s), request timeout (30 s) or I/O error throws here and is
			// reported as a connection problem.
			final HttpResponse<String> res = client.send(request, HttpResponse.BodyHandlers.ofString());

			String err = "Could not send. Try again later.";
			try {
				final String body = res.body();
				// Bodies of 4096 chars or more are not parsed and keep the generic message.
				// Non-object JSON throws into the inner catch, with the same result.
				if (body != null && body.length() < 4096) {
					final JsonObject r = JsonParser.parseString(body).getAsJsonObject();
					// Success needs both status 200 and "ok": true; either alone is a failure.
					if (res.statusCode() == 200 && r.has("ok") && r.get("ok").getAsBoolean()) {
						job.finish(State.SENT, "");
						return;
					}
					if (r.has("error")) {
						// Control characters and § are stripped because the text is shown to the
						// player. It replaces the default only if 1 to 100 chars remain.
						final String e = r.get("error").getAsString().replaceAll("[\\p{Cntrl}§]", "").trim();
						if (!e.isEmpty() && e.length() <= 100) err = e;
					}
				}
			} catch (Exception ignored) {
			}
            // A reply came but was not accepted: "Try again later". Any throw before a reply gives
            // the "Check your internet" text.
            job.finish(State.FAILED, err);
        } catch (Exception e) {
            job.finish(State.FAILED, "Could not send. Check your internet.");
        }
    }

    private static String forge() {
        // Throwable is caught, so a missing or changed Forge class yields "?" and the report still
        // goes out.
        try { return ForgeVersion.getVersion(); } catch (Throwable t) { return "?"; }
    }

    private static String mods() {
        try {
            String s = ModList.get().getMods().stream()
                    .filter(m -> !m.getModId().equals("minecraft") && !m.getModId().equals("forge") && !m.getModId().equals(Havoc.MOD_ID))
                    .sorted(Comparator.comparing(IModInfo::getModId))
                    .map(m -> m.getModId() + " " + m.getVersion())
                    .collect(Collectors.joining(", "));
            // Capped at exactly 1000 chars: 997 kept plus "...".
            return s.length() > 1000 ? s.substring(0, 997) + "..." : s;
        } catch (Throwable t) {
            // On any failure the list is empty and the report is still sent.
            return "";
        }
    }

    /**
     * Returns the last ~1 MB of the client log, redacted, using a `RandomAccessFile`
     * so we never read the whole file, it can be huge.
     */
	private static String log() {
		final File f = new File(Mc.mc().f_91069_, "logs/latest.log");
		// No regular file at this path means no log, not a failed report.
		if (!f.isFile()) return "";
		try (final RandomAccessFile in = new RandomAccessFile(f, "r")) {
			final long len = in.length();
			// Example: a 3,500,000 byte file gives from = 2,500,000 and reads 1,000,000 bytes. A
			// 400,000 byte file gives from = 0 and reads it whole. len - from is at most MAX_LOG,
			// so the int cast cannot overflow.
			final long from = Math.max(0L, len - MAX_LOG);
			final byte[] b = new byte[(int) (len - from)];
			in.seek(from);
			in.readFully(b);
			// The cut can land inside a multi-byte UTF-8 character. The bad bytes decode as
			// replacement characters, and they sit in the first line, which is dropped below.
			String s = new String(b, StandardCharsets.UTF_8);
			if (from > 0) { // drop the (probably) torn first line
				final int nl = s.indexOf('\n');
				// A tail with no newline is kept whole, behind the marker.
				s = "[cut, only the end is here]\n" + (nl >= 0 ? s.substring(nl + 1) : s);
			}
			return redact(s);
		} catch (Exception e) {
			// Any read error drops only the log, not the report.
			return "";
		}
	}

	/**
	 * The player's login name sits in their own install path (C:\Users\&lt;name&gt;\..).
	 * Blank it before the log leaves this machine.
	 */
	private static final Pattern USER_DIR = Pattern.compile(
			"(?i)([A-Z]:[\\\\/]+(?:Users|Documents and Settings)[\\\\/]+)(?:[^\\\\/\"'\\r\\n:*?<>|]+(?=[\\\\/])|[^\\\\/\\s\"']+)");
	/**
	 * Unix and macOS homes. For example, "/home/<name>/x" becomes "/home/~/x".
	 */
	private static final Pattern HOME_DIR = Pattern.compile("(/(?:home|Users)/)(?:[^/\"'\\r\\n]+(?=/)|[^/\\s\"']+)");

	/** Minecraft launch arguments such as --accessToken XXX or --uuid XXX. */
	private static final Pattern ARG = Pattern.compile(
			"(?i)(--(?:accessToken|uuid|xuid|clientId|session)[\\s,=]+)[^\\s,\\]]+");

	/** key: value and key=value pairs for tokens, session ids, passwords and secrets. */
	private static final Pattern KEY = Pattern.compile(
			"(?i)\\b((?:access|auth|refresh|session|bearer)?_?(?:token|session_?id|password|secret))"
					+ "(\\s*[\"']?\\s*[:=]\\s*[\"']?)[^\\s\"',;}\\]]+");

	/** A bare JWT anywhere in the text. */
	private static final Pattern JWT = Pattern.compile("eyJ[A-Za-z0-9_-]{8,}\\.[A-Za-z0-9_-]{8,}\\.[A-Za-z0-9_-]{4,}");

	/**
	 * Order matters: the literal home dir goes first, then the generic path patterns, then session
	 * secrets.
	 */
	static String redact(final String s) {
		String t = s;
		// This client's own home dir, literally. Covers odd usernames and drive letters the
		// patterns below miss.
		final String home = System.getProperty("user.home", "");
		// Values of 3 chars or fewer are skipped. Replacing "" or "/" would mangle every path in
		// the log.
		if (home.length() > 3) {
			// Both separator forms are covered, so "C:\Users\<name>" also matches when it is
			// written with forward slashes.
			t = t.replace(home, "~").replace(home.replace('\\', '/'), "~");
		}
		// quoteReplacement is needed because group 1 holds backslashes, which replaceAll would
		// otherwise read as escapes.
		t = USER_DIR.matcher(t).replaceAll(m -> Matcher.quoteReplacement(m.group(1)) + "~");
		t = HOME_DIR.matcher(t).replaceAll(m -> Matcher.quoteReplacement(m.group(1)) + "~");
		// Session material.
		t = ARG.matcher(t).replaceAll(m -> Matcher.quoteReplacement(m.group(1)) + "***");
		// Keeps the key and its separator. For example, "token: abc" becomes "token: ***".
		t = KEY.matcher(t).replaceAll(m -> Matcher.quoteReplacement(m.group(1) + m.group(2)) + "***");
		// Runs last to catch tokens that have no key in front of them.
		t = JWT.matcher(t).replaceAll("***");
        return t;
    }
}
