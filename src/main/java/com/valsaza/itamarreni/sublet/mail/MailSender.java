/*
 * Builds notification mails for the operator and sends them on an RxJava IO thread. The three
 * public senders each set a subject prefix followed by the ad number. Two of them share adDetails
 * for the body. send loads the SMTP settings on each call, builds a UTF-8 MimeMessage and hands it
 * to Transport; any exception is routed to SubletUtils.onError, and success is ignored.
 */
package com.valsaza.itamarreni.sublet.mail;

import android.app.Activity;

import com.valsaza.itamarreni.sublet.utils.SubletUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.MimeMessage;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

/**
 * E-mails the operator in the background over SMTP: a new ad waiting for approval, an edited image, tenants found.
 * Server and addresses come from mail.properties.
 */
public class MailSender {

    /**
     * The activity argument is not read by this method.
     */
    public static void sendAdvertisedAdMail(Activity activity, String adNumber, String contractType, String email, String name) {
        // The subject is a fixed prefix followed by the ad number; the body lists the ad's
        // details.
        send("מודעה חדשה ממתינה לאישור: " + adNumber, adDetails(adNumber, contractType, email, name));
    }

    public static void sendImageEditMail(Activity activity, String adNumber, String contractType, String email, String name) {
        send("תמונה שונתה במודעה: " + adNumber, adDetails(adNumber, contractType, email, name));
    }

    public static void sendSuccessTenants(String adNumber) {
        // The body here holds only the ad number line.
        send("נמצאו שוכרים דרכנו: " + adNumber, "מספר מודעה: " + adNumber);
    }

    private static String adDetails(String adNumber, String contractType, String email, String name) {
        // Each detail is a label and value on its own line; a null argument is written as the text
        // "null" by string concatenation.
        return "מספר מודעה: " + adNumber + "\nאוסף: " + contractType + "\nמייל: " + email + "\nשם: " + name;
    }

    private static void send(String subject, String text) {
        // Everything inside fromAction, file loading included, runs on the IO scheduler, so
        // callers on the main thread never wait on the network.
        Completable.fromAction(() -> {
            Properties settings = settings();
            MimeMessage message = new MimeMessage(Session.getInstance(settings));
            // setFrom without an argument takes the sender from the session's mail.from setting,
            // or from the local address when that is absent.
            message.setFrom();
            // The recipient is the operator.email entry of the loaded settings.
            message.setRecipients(Message.RecipientType.TO, settings.getProperty("operator.email"));
            message.setSubject(subject, "UTF-8");
            message.setText(text, "UTF-8");
            // Transport.send opens the connection using the session's SMTP properties and closes
            // it after sending.
            Transport.send(message);
        }).subscribeOn(Schedulers.io()).subscribe(() -> {
        }, SubletUtils.onError());
    }

    /**
     * mail.properties, where a system property of the same name replaces a line.
     */
    private static Properties settings() throws IOException {
        Properties settings = new Properties();
        // The file is read from the classpath root; if it is missing, the stream is null, load
        // throws, and the error reaches onError. try-with-resources closes the stream either way.
        try (InputStream in = MailSender.class.getResourceAsStream("/mail.properties")) {
            settings.load(in);
        }
        for (String key : settings.stringPropertyNames()) {
            // Only keys already present in the file can be overridden. If the file sets
            // operator.email and the JVM has a property operator.email, the JVM value wins;
            // otherwise the file's value is kept.
            settings.setProperty(key, System.getProperty(key, settings.getProperty(key)));
        }
        return settings;
    }
}
