package ch2;

class Sphere extends Shape {
	Vertex3D center;
	double d = 150;

	public Sphere(double px, double py, double pz,
		            double r, int u, int v) {
		// There are 2u longitude columns of v points each, and longitude steps by PI/u, so the
		// columns cover a full turn.
		vertices = new Vertex3D[2*u*v];
		faces = new int[2*u * (v-1)][4];
		center = new Vertex3D();
		center.x = px; center.y = py; center.z = pz;

		for (int j=0; j<2*u; j++) {
			for (int i=0; i<v; i++) {
				// i runs from pole to pole in v-1 steps, which needs v>=2.
				double x = (r * Math.sin(i*Math.PI/(v-1)) * Math.cos(j*Math.PI/u) + center.x);
				double y = (r * Math.sin(i*Math.PI/(v-1)) * Math.sin(j*Math.PI/u) + center.y);
				double z = (r * Math.cos(i*Math.PI/(v-1)) + center.z);
				vertices[i+v*j] = new Vertex3D();
				vertices[i+v*j].x = x;
				vertices[i+v*j].y = y;
				vertices[i+v*j].z = z;
			}
		}
		for (int j=0; j<2*u; j++) {
			for (int i=0; i<v-1; i++) {
				faces[j*(v-1)+i][0] = v*j+i;         faces[j*(v-1)+i][1] = v*j+i+1;
				// v*(j+1)%(2*u*v) wraps the last column back to column 0.
				faces[j*(v-1)+i][2] = v*(j+1)%(2*u*v) + i+1;     faces[j*(v-1)+i][3] = v*(j+1)%(2*u*v)+i;
			}
		}

		normal();
		faceCOG();
	}
}
