/*
 * Holds a mesh as vertices plus faces that index into them, and derives a unit normal and a
 * centroid for each face. Subclass constructors fill vertices and faces, then call normal() and
 * faceCOG(). The rotations turn vertices and normals in place but leave centroids as they were, so
 * faceCOG() must be rerun if centroids are needed after rotating.
 */
package ch2;

abstract class Shape {
	/** 頂点の座標 */
	Vertex3D vertices[];
	/** 図形の面を構成する頂点の、verticesへのリンク表 */
	int faces[][];
	/** 各面の垂線の単位ベクトル */
	Vertex3D normal[];
	/** 各面を構成する点の重心 */
	Vertex3D fg[];

	/** 各面の垂線の単位ベクトルを求める */
	public void normal() {
		// Only the first three vertices of each face are read, and the result is (P0−P1)×(P0−P2)
		// scaled to length 1. If those points are collinear, norm is 0 and the components become
		// NaN.
		normal = new Vertex3D[faces.length];
		for (int i=0; i<faces.length; i++) {
			Vertex3D v1 = new Vertex3D();
			Vertex3D v2 = new Vertex3D();
			v1.x = vertices[faces[i][0]].x-vertices[faces[i][2]].x;
			v1.y = vertices[faces[i][0]].y-vertices[faces[i][2]].y;
			v1.z = vertices[faces[i][0]].z-vertices[faces[i][2]].z;
			v2.x = vertices[faces[i][0]].x-vertices[faces[i][1]].x;
			v2.y = vertices[faces[i][0]].y-vertices[faces[i][1]].y;
			v2.z = vertices[faces[i][0]].z-vertices[faces[i][1]].z;

			normal[i] = new Vertex3D(
					v1.z*v2.y -v2.z*v1.y,
					v1.x*v2.z -v2.x*v1.z,
					v1.y*v2.x -v2.y*v1.x
					);
			double norm = Math.sqrt(
				normal[i].x * normal[i].x +
				normal[i].y * normal[i].y +
				normal[i].z * normal[i].z	
			);
			// 正規化 単位ベクトルに
			normal[i].x /= norm;
			normal[i].y /= norm;
			normal[i].z /= norm;
		}
	}

	public void rotateX(double angle) {
		// Angles are in degrees, and Java's % keeps the sign, so −450 becomes −90. At 90°, (0,1,0)
		// moves to (0,0,1).
		angle = angle%360;
		double theta = angle * Math.PI / 180 ;
		for (int i=0; i<vertices.length; i++) {
			double y, z;
			y = vertices[i].y;
			z = vertices[i].z;
			vertices[i].y = y * Math.cos(theta) - z * Math.sin(theta);
			vertices[i].z = y * Math.sin(theta) + z * Math.cos(theta);
		}
		for (int i=0; i<faces.length; i++) {
			double y, z;
			y = normal[i].y;
			z = normal[i].z;
			normal[i].y = y * Math.cos(theta) - z * Math.sin(theta);
			normal[i].z = y * Math.sin(theta) + z * Math.cos(theta);
		}
	}

	public void rotateY(double angle) {
		angle = angle%360;
		double theta = angle * Math.PI / 180 ;
		for (int i=0; i<vertices.length; i++) {
			double x, z;    
			x =  vertices[i].x;
			z =  vertices[i].z;
			vertices[i].x = x * Math.cos(theta) + z * Math.sin(theta);
			// At 90°, (1,0,0) goes to (0,0,−1).
			vertices[i].z = -x * Math.sin(theta) + z * Math.cos(theta);
		}
		for (int i=0; i<faces.length; i++) {
			double x, z;
			x = normal[i].x;
			z = normal[i].z;
			normal[i].x = x * Math.cos(theta) + z * Math.sin(theta);
			normal[i].z = -x * Math.sin(theta) + z * Math.cos(theta);
		}
	}

	public void rotateZ(double angle) {
		angle = angle%360;
		double theta = angle * Math.PI / 180 ;
		for (int i=0; i<vertices.length; i++) {
			double x, y;
			x = vertices[i].x;
			y = vertices[i].y;
			vertices[i].x = x * Math.cos(theta) - y * Math.sin(theta);
			// At 90°, (1,0,0) goes to (0,1,0).
			vertices[i].y = x * Math.sin(theta) + y * Math.cos(theta);
		}
		for (int i=0; i<faces.length; i++) {
			double x, y;
			x = normal[i].x;
			y = normal[i].y;
			normal[i].x = x * Math.cos(theta) - y * Math.sin(theta);
			normal[i].y = x * Math.sin(theta) + y * Math.cos(theta);
		}
	}
	/** 各面の重心を求める */
	public void faceCOG() {
		fg = new Vertex3D[faces.length];

		for (int i=0; i<faces.length; i++) {
			fg[i] = new Vertex3D();
			for (int j=0; j<faces[i].length; j++) {
				fg[i].x += vertices[faces[i][j]].x;
				fg[i].y += vertices[faces[i][j]].y;
				fg[i].z += vertices[faces[i][j]].z;
			}
			// Divides by the face's vertex count, so a vertex listed twice weighs double.
			fg[i].x /= faces[i].length;
			fg[i].y /= faces[i].length;
			fg[i].z /= faces[i].length;
		}
	}
}
