/*
 * Builds a flat 101×101 grid with spacing 4, spanning −200..200 in x and y and joined into 100×100
 * quads; vertex (i,j) sits at index 101*j+i.
 */
package ch2;

class Surface extends Shape {
	public Surface() {
		int m = 100;
		int n = 100;
		int d = 4;

		vertices = new Vertex3D[(m+1)*(n+1)];
		faces = new int[m*n][4];

		for (int j=0; j<n+1; j++) {
			for (int i=0; i<m+1; i++) {
				double z = 0;
				vertices[(m+1)*j+i] = new Vertex3D((i*d-200), (j*d-200), z);
			}
		}

		for (int j=0; j<n; j++) {
			for (int i=0; i<m; i++) {
				faces[j*m+i][0] = j*(m+1)+i;             faces[j*m+i][1] = (j+1)*(m+1)+i;
				faces[j*m+i][2] = (j+1)*(m+1)+i+1;       faces[j*m+i][3] = j*(m+1)+i+1;
			}
		}

		normal();
		faceCOG();
	}
}
