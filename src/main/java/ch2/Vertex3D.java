/*
 * Holds three mutable double coordinates, used as points, normals and face centres.
 */
package ch2;

class Vertex3D {
	double x, y, z;

	/**
	 * Leaves all three coordinates at zero.
	 */
	public Vertex3D() {
	}

	public Vertex3D(double x, double y, double z) {
		this.x = x; this.y = y; this.z = z;
	}
}
