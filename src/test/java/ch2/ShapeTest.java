package ch2;

import static org.junit.Assert.*;

import org.junit.Test;

public class ShapeTest {
	/**
	 * The 1e-9 tolerance absorbs rounding from the trigonometry in rotations.
	 */
	static void assertAt(double x, double y, double z, Vertex3D p) {
		assertEquals(x, p.x, 1e-9);
		assertEquals(y, p.y, 1e-9);
		assertEquals(z, p.z, 1e-9);
	}

	@Test
	public void meshNormalsPointOutwardsAndCornStandsOnItsBase() {
		Shape s = new Cube();
		for (int i=0; i<s.faces.length; i++) {
			Vertex3D n = s.normal[i], g = s.fg[i];
			assertEquals(1, n.x*n.x + n.y*n.y + n.z*n.z, 1e-9);
			// Each face centre of the cube lies 100 from its centre, along the face's normal.
			assertAt(100*n.x, 100*n.y, 100*n.z, g);
		}

		// A Corn away from the origin: apex (slot v) stands h above its base centre (slot v+1).
		s = new Corn(100, 50, 20, 50, 100, 16);
		assertAt(100, 50, 120, s.vertices[16]);
		assertAt(100, 50, 20, s.vertices[17]);
	}

	@Test
	public void rotationsTurnVerticesAndNormalsTogether() {
		Shape s = new Cube();
		s.rotateZ(90);
		assertAt(100, -100, -100, s.vertices[0]);
		assertAt(1, 0, 0, s.normal[2]);
		s.rotateX(30);
		s.rotateY(50);
		// Normals turned with the vertices must equal those recomputed from the turned vertices.
		Vertex3D[] turned = s.normal;
		s.normal();
		for (int i=0; i<s.faces.length; i++) {
			assertAt(s.normal[i].x, s.normal[i].y, s.normal[i].z, turned[i]);
		}
	}
}
