/*
 * Builds a cone from v rim points on a circle of radius r at height pz, an apex h above the centre
 * and a base centre, joined by 2v triangles fanned from the base centre and the apex.
 */
package ch2;

class Corn extends Shape {
	Vertex3D center;
	double d = 150;

	public Corn(int px, int py, int pz, int r, int h, int v) {
		vertices = new Vertex3D[v+2];
		vertices[v] = new Vertex3D(px, py, h+pz);
		vertices[v+1] = new Vertex3D(px, py, pz);
		faces = new int[v*2][3];

		for (int i=0; i<v; i++) {
			vertices[i] = new Vertex3D(
				r * Math.cos(2*Math.PI * i/v)+px,
				r * Math.sin(2*Math.PI * i/v)+py, 0+pz);
		}
		for (int i=0; i<v; i++) {
			faces[i][0] = v+1;
			faces[i][1] = i;
			faces[i][2] = (i+1)%v;

			faces[i+v][0] = v;
			faces[i+v][1] = (i+1)%v;
			faces[i+v][2] = i;
		}

		normal();
		faceCOG();
	}
}
