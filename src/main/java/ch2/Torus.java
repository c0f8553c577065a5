/*
 * Builds a torus by sweeping a circle of radius r, centred at distance d in the xz-plane, through
 * u rotations about the z axis.
 */
package ch2;

class Torus extends Shape {
	Vertex3D center;
	double d = 150;
	double r = 50;
	int u=32, v=32;

	public Torus() {
		vertices = new Vertex3D[u*v];
		for (int j=0; j<u; j++) {
			for (int i=0; i<v; i++) {
				double x0 = r * Math.cos(2*Math.PI*i/v)+d, y0 = 0, z0 = r * Math.sin(2*Math.PI*i/v);
				double x = x0 * Math.cos(2*Math.PI*j/u) - y0 * Math.sin(2*Math.PI*j/u);
				double y = x0 * Math.sin(2*Math.PI*j/u) + y0 * Math.cos(2*Math.PI*j/u);
				double z = z0;
				vertices[j*v+i] = new Vertex3D(x, y, z);
			}
		}

		faces = new int[u*v][4];
		for (int j=0; j<u; j++){
			for (int i=0; i<v; i++) {
				// The % wraps both indices, so the 1024 quads close with no seam.
				faces[j*v+i][0] = j*v+i; faces[j*v+i][1] = (j+1)%u*v+i;
				faces[j*v+i][2] = (j+1)%u*v + (i+1)%v; faces[j*v+i][3] = j*v+(i+1)%v;
			}
		}

		normal();
		faceCOG();
	}
}
