package ch2;

import static org.junit.Assert.*;

import java.awt.Color;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class Diffusion3DTest {
	/** Runs the program's constructor as main does, and ends its loop after some frames. */
	static class Run extends Diffusion3D {
		static Run last;
		static int frames, limit;

		public void drawScreen() {
			super.drawScreen();
			last = this;
			if (++frames >= limit) throw new IllegalStateException("stop");
		}

		static Run run(int n) {
			frames = 0; limit = n;
			try { new Run(); } catch (IllegalStateException e) { }
			SwingUtilities.getWindowAncestor(last.canvas).dispose();
			return last;
		}
	}

	@Test
	public void patternGrowsAndIsDrawn() {
		Run r = Run.run(200);
		// (50,58) lies twice the seeded radius from the disc centre.
		assertTrue(r.v[50][58] > 0.1);
		assertNotEquals(Color.lightGray.getRGB(), r.image.getRGB(r.screenW/2, r.screenH/2));
		assertEquals(Color.lightGray.getRGB(), r.image.getRGB(0, 0));
	}
}
