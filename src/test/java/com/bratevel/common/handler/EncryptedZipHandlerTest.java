/*
 * Downloads issue 1105's archive to its usual path and unpacks it with unzipFile into the issue's
 * folder, keyed by the issue id. It then checks three things: that index.json is not stored as
 * plain JSON, that getArticleIndex and decryptFile read the entries back, and that media files are
 * kept byte for byte under the MD5 of their URL. A missing archive must make unzipFile return -1.
 */
package com.bratevel.common.handler;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.bratevel.TestSupport;
import com.bratevel.common.bean.ArticleDetail;
import com.bratevel.common.bean.ItemListBean;
import com.bratevel.common.manager.ContentManager;
import com.bratevel.common.reader.offline.OfflineLoader;
import com.bratevel.common.util.ConstantUtil;

import java.io.File;
import java.io.FileInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An issue's article archive: unzipped with its .json entries encoded by the issue id, read back by decryptFile. */
@RunWith(RobolectricTestRunner.class)
public class EncryptedZipHandlerTest {

	/**
	 * Reads a file into an array sized to the file's length, for comparing stored bytes.
	 */
	private static byte[] read(String path) throws Exception {
		FileInputStream in = new FileInputStream(path);
		byte[] data = new byte[(int) new File(path).length()];
		in.read(data);
		in.close();
		return data;
	}

	@Test
	public void archiveUnzipsWithJsonEncodedAndReadsBack() throws Exception {
		String archive = ConstantUtil.getTwFileNamePath("1105");
		TestSupport.write(archive, TestSupport.get("http://api.example/files/tw/1105.zip"));
		OfflineLoader.report(archive); // the reader undoes the file cipher first
		String dir = ConstantUtil.getArtcleFileZipDir("1105");
		// unzipFile returns 1 when the archive unpacks.
		assertEquals(1, EncryptedZipHandler.unzipFile(archive, dir, "1105"));

		// Plain JSON would start with "{", so a different first character shows the entry was
		// stored encoded.
		assertFalse("stored encoded", new String(read(dir + "index.json"), "UTF-8").startsWith("{"));
		// getArticleIndex reads the stored index back with the issue id, so its fields match the
		// archive's content.
		ItemListBean index = ContentManager.getArticleIndex("1105");
		assertEquals(1, index.pageIndex);
		assertEquals(3, index.items.size());
		assertEquals("A Library in a Bus Stop", index.items.get(1).title);

		ArticleDetail detail = ResultParser.parseArticleDetail(EncryptedZipHandler.decryptFile("1105", dir + "5001.json"));
		assertEquals("The Night Market Returns", detail.title);
		String image = detail.mediaList.get(1).url;
		byte[] png = TestSupport.get(image);
		// The media file's name is the MD5 of the image URL, and its bytes must equal what that
		// URL serves.
		assertArrayEquals("pictures stay as they are", png,
				read(ConstantUtil.getArtcleFileMedia("1105", ConstantUtil.getMD5(image))));

		assertEquals("a missing archive fails", -1, EncryptedZipHandler.unzipFile(archive + ".none", dir, "1105"));
	}
}
