/*
 * Rebuilds the expected sign by hand and compares it with computeSignSuffix.
 */
package com.tech.mangotab.util;

import static org.junit.Assert.assertEquals;

import com.tech.mangotab.net.NameValuePair;

import org.junit.Test;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;

public class CommonUtilsTest {

	@Test
	public void theSignIsTheLastFiveHexOfTheMd5OfTheSortedFieldsWithoutSign() throws Exception {
		// The fields are given out of order and include an old sign, so both the sorting and the
		// skipping of sign are tested.
		List<NameValuePair> params = Arrays.asList(new NameValuePair("uc", "t0k"), new NameValuePair("sign", "old"),
				new NameValuePair("count", "6"), new NameValuePair("date", null));

		byte[] md5 = MessageDigest.getInstance("MD5").digest("count=6&date=null&uc=t0k".getBytes(StandardCharsets.UTF_8));
		// %032X keeps leading zeros, so substring(27) is always the last 5 of the 32 hex
		// characters.
		String hex = String.format("%032X", new BigInteger(1, md5));
		assertEquals(hex.substring(27), CommonUtils.computeSignSuffix(params));
	}
}
