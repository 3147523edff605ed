package com.valsaza.itamarreni.sublet;

import android.os.SystemClock;

import com.google.firebase.messaging.SendEndpoint;
import com.icegreen.greenmail.store.FolderException;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

/**
 * Android's part and the servers that every Robolectric run gets, the tests' and the start's alike, before the
 * application starts (registered in META-INF/services; the geocoder is GeocoderShadow, in robolectric.properties):
 * the clock at the wall time, as a device has; the message sound's media (Robolectric plays none, it is told its
 * length); and, started once, the push endpoint that fcm.send.url points at and SMTP on mail.properties' port.
 * Each run starts with nothing received and no geocoder answer. A JVM can hold several Robolectric sandboxes (one a
 * graphics mode), each with its own Host: the first takes mail.properties' port, a later one a free port, and each
 * run points the app at its own sandbox's servers.
 */
public class Host implements TestEnvironmentLifecyclePlugin {

  public static SendEndpoint pushes;
  public static GreenMail mail;

  @Override
  public void onSetupApplicationState() {
    SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + R.class.getPackage().getName()
        + "/" + R.raw.message_sound), new ShadowMediaPlayer.MediaInfo(500, 0));
    try {
      if (pushes == null) startServers();
      System.setProperty("fcm.send.url", pushes.url());
      System.setProperty("mail.smtp.port", String.valueOf(mail.getSmtp().getPort()));
      while (pushes.poll() != null) {
      }
      mail.purgeEmailFromAllMailboxes();
      GeocoderShadow.results.clear();
      SnackbarManagerShadow.shown.clear();
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    } catch (FolderException e) {
      throw new IllegalStateException(e);
    }
  }

  private static void startServers() throws IOException {
    pushes = new SendEndpoint();
    Properties settings = new Properties();
    try (InputStream in = Host.class.getResourceAsStream("/mail.properties")) {
      settings.load(in);
    }
    ServerSetup smtp = new ServerSetup(Integer.parseInt(settings.getProperty("mail.smtp.port")),
        settings.getProperty("mail.smtp.host"), ServerSetup.PROTOCOL_SMTP);
    mail = new GreenMail(System.getProperty("mail.smtp.port") == null ? smtp : smtp.dynamicPort());
    mail.start();
  }
}
