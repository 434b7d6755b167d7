/*
 * Signs UTF-8 text with SHA1WithRSA. It takes a Base64 PKCS#8 RSA private key, decodes it with
 * Base642, and returns the signature Base64-encoded by Base642.
 */
package com.tech.mangotab.pay;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class RsaSigner {

	  public static String sign(String content, String privateKey) {
	    try {
	      PrivateKey priKey = KeyFactory.getInstance("RSA")
	          .generatePrivate(new PKCS8EncodedKeySpec(Base642.decode(privateKey)));
	      Signature signature = Signature.getInstance("SHA1WithRSA");

	      signature.initSign(priKey);
	      signature.update(content.getBytes("UTF-8"));

	      String s = Base642.encode(signature.sign());
	  
	      return s;
	    }
	    catch (Exception e) {
	      // Every failure is printed and turned into a null return, including a key that
	      // Base642.decode rejects (a null key spec fails here too). Callers must therefore check
	      // for null.
	      e.printStackTrace();
	    }

	    return null;
	  }
	}
