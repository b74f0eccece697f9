/*
 * Checks that a TLS peer certificate names the host being connected to, matching either exactly or
 * through a single-level wildcard, and serves as a HostnameVerifier. verify takes the first peer
 * certificate, extracts its CN and DNS subject-alternative names, and lets verifyHostname decide.
 * Any SSLException along the way becomes false.
 */
package com.tormeria;

import java.security.cert.X509Certificate;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Locale;
import java.util.regex.Pattern;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

import org.apache.http.conn.ssl.AbstractVerifier;

public class HostnameMatcher implements HostnameVerifier {
    public final Pattern IPV4_PATTERN = Pattern.compile("^(25[0-5]|2[0-4]\\d|[0-1]?\\d?\\d)(\\.(25[0-5]|2[0-4]\\d|[0-1]?\\d?\\d)){3}$");

   public final void verifyHostname(String host, String[] cns, String[] subjectAlts) throws SSLException {
      LinkedList<String> names = new LinkedList<>();
      // Only the first CN is used, while every non-null subject-alternative name is kept.
      if (cns != null && cns.length > 0 && cns[0] != null) {
         names.add(cns[0]);
      }

      if (subjectAlts != null) {
         for (String subjectAlt : subjectAlts) {
            if (subjectAlt != null) {
               names.add(subjectAlt);
            }
         }
      }

      if (names.isEmpty()) {
         String msg = "Certificate for <" + host + "> doesn't contain CN or DNS subjectAlt";
         throw new SSLException(msg);
      } else {
         StringBuffer buffer = new StringBuffer();
         // The host is trimmed and lowercased, and each name is lowercased too, so matching
         // ignores case; the buffer collects every name for the failure message.
         String hostName = host.trim().toLowerCase(Locale.ENGLISH);
         Iterator<String> iterator = names.iterator();
         boolean match = false;

         while (iterator.hasNext()) {
            String cn = iterator.next().toLowerCase(Locale.ENGLISH);
            buffer.append(" <");
            buffer.append(cn);
            buffer.append('>');
            if (iterator.hasNext()) {
               buffer.append(" OR");
            }

            // Wildcard example: name *.example.com and host a.example.com share the suffix
            // .example.com and both have two dots, so they match; b.a.example.com has three dots
            // and fails. A dot must follow the prefix, and wildcards are skipped for IPv4 hosts.
            if (cn.startsWith("*.") && cn.indexOf(46, 2) != -1 && AbstractVerifier.acceptableCountryWildcard(cn) && !this.isIpAddress(host)) {
               match = hostName.endsWith(cn.substring(1));
               if (match) {
                  match = AbstractVerifier.countDots(hostName) == AbstractVerifier.countDots(cn);
               }
            } else {
               match = hostName.equals(cn);
            }

            if (match) {
               break;
            }
         }

         if (!match) {
            throw new SSLException("hostname in certificate didn't match: <" + host + "> !=" + buffer);
         }
      }
   }

   public final boolean isIpAddress(String hostname) {
      return this.IPV4_PATTERN.matcher(hostname).matches();
   }

   @Override
   public boolean verify(String hostname, SSLSession session) {
      try {
         X509Certificate certificate = (X509Certificate)session.getPeerCertificates()[0];
         String[] cns = AbstractVerifier.getCNs(certificate);
         String[] alts = AbstractVerifier.getDNSSubjectAlts(certificate);

         this.verifyHostname(hostname, cns, alts);
         return true;
      } catch (SSLException e) {
         // getPeerCertificates throws SSLPeerUnverifiedException, a subclass of SSLException, so
         // an unverified peer also yields false.
         return false;
      }
   }
}
