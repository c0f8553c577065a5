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
			// Throwing is how the constructor's frame loop is left; run catches it.
			if (++frames >= limit) throw new IllegalStateException("stop");
		}

		static Run run(int n) {
			// The counters are static, so they are reset before each run.
			frames = 0; limit = n;
			try { new Run(); } catch (IllegalStateException e) { }
			// Closes the program's window so each run leaves no window open.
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

	@Test
	public void zBufferKeepsTheNearestFace() {
		Run r = Run.run(1);
		r.zBuffer(new Cube());
		// Seen from the view, this point of the front face z=+100 (face 1) covers the face
		// x=-100 (face 5), which is drawn later.
		Vertex3D q = r.viewTransform(new Vertex3D(-80, 50, 100));
		// The buffer is indexed [y][x]; the tolerance of 2 absorbs truncating q to a whole pixel.
		assertEquals(q.z, r.depthBuffer[(int)q.y][(int)q.x], 2);
	}

	/**
	 * The timeout makes a hang fail this test instead of blocking the suite.
	 */
	@Test(timeout=20000)
	public void zBufferDrawsShapesAtTheScreensEdges() {
		Run r = Run.run(1);
		Shape[] shapes = { new Corn(-100, 400, 0, 100, 100, 8), new Corn(0, 400, 0, 100, 100, 8),
			new Sphere(-100, 350, 0, 100, 6, 6), new Cylinder(-300, -150, 0, 50, 50, 100, 8) };
		for (Shape s : shapes) {
			// Clearing to the background first means only the current shape can count as drawn.
			r.bg.setColor(Color.lightGray);
			r.bg.fillRect(0, 0, r.screenW, r.screenH);
			r.zBuffer(s);
			boolean drawn = false;
			for (int y=0; y<r.screenH; y++) {
				for (int x=0; x<r.screenW; x++) { drawn |= r.image.getRGB(x, y) != Color.lightGray.getRGB(); }
			}
			assertTrue(drawn);
		}
		// With the origin on the right edge, the cube's front vertical edge lies at x == screenW.
		r.o.x = r.screenW;
		// Passes if this returns without throwing.
		r.zBuffer(new Cube());
	}
}
