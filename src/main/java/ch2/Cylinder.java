/*
 * Builds a frustum from u wedges of four vertices each (bottom centre, bottom rim of r2, top rim
 * of r1, top centre), then 3u quads for side, bottom and top.
 */
package ch2;

class Cylinder extends Shape {
	Vertex3D center;
	double d = 150;

	public Cylinder(double px, double py, double pz, double r1, double r2, double h, int u) {
		vertices = new Vertex3D[4*u];
		faces = new int[3*u][4];
		for (int i=0; i<u; i++) {
			double theta = 2*Math.PI * i/u;
			double x,y,z;
			x = px; y = py; z=pz;
			vertices[4*i+0] = new Vertex3D(x, y, z);

			// Scaling (cos−sin, sin+cos) puts the rim point at distance r2·√2 from the axis, at
			// angle theta+45°.
			x = r2 * (Math.cos(theta) - Math.sin(theta)) + px;
			y = r2 * (Math.sin(theta) + Math.cos(theta)) + py;
			z = pz;
			vertices[4*i+1] = new Vertex3D(x, y, z);

			x = r1 * (Math.cos(theta) - Math.sin(theta)) + px;
			y = r1 * (Math.sin(theta) + Math.cos(theta)) + py;
			z = h+pz;
			vertices[4*i+2] = new Vertex3D(x, y, z);

			x = px;
			y = py;
			z = h+pz;
			vertices[4*i+3] = new Vertex3D(x, y, z);
		}

		for (int i=0; i<u; i++) {
			faces[i][0] = i*4+1;        faces[i][1] = i*4+2;
			// (i+1)*4%(u*4) wraps the last wedge back to wedge 0; with u=8, i=7 it gives 0.
			faces[i][2] = (i+1)*4%(u*4)+2;   faces[i][3] = (i+1)*4%(u*4)+1;
			faces[i+u][0] = i*4;               faces[i+u][1] = i*4+1;
			faces[i+u][2] = (i+1)*4%(u*4)+1; faces[i+u][3] = (i+1)*4%(u*4);
			faces[i+u*2][0] = i*4+3;            faces[i+u*2][1] = i*4+2;
			faces[i+u*2][2] = (i+1)*4%(u*4)+2;   faces[i+u*2][3] = (i+1)*4%(u*4)+3;
		}

		normal();
		faceCOG();
	}
}
