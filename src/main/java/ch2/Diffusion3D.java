/*
 * Opens a window and loops forever; each pass advances a Gray-Scott reaction-diffusion model on a
 * 100×100 periodic grid, raises a Surface mesh by v, and shades its faces into an off-screen image
 * copied to the canvas. viewTransform projects points for both backFaceCulling and zBuffer, the
 * latter adding a per-pixel depth test.
 */
package ch2;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;

public class Diffusion3D {

	public int screenW = 600;
	public int screenH = 400;
	Canvas canvas;
	Graphics fg, bg;
	BufferedImage image;
	double[][] depthBuffer;

	double[][] fieldU, fieldV;
	/**
	 * u and v hold the current concentrations; fieldU and fieldV receive the next step, so each
	 * update reads only old values.
	 */
	double[][] u, v;

	Point o = new Point(screenW/2, screenH/2);
	Vertex3D vp = new Vertex3D(0 , 0, 8000);
	double theta=0, phi=0, rho=0;

	/**
	 * Clamps to [0,1] for Color's float channels: 1.7 gives 1, −0.2 gives 0.
	 */
	public float clip(float x) {
		float y = (x<0) ? 0 : x;
		y = (1 <y) ? 1 : y;
		return y;
	}
	
	/**
	 * Rotates by phi about z, then by rho about x (both π/4), and shifts x,y to the screen centre,
	 * keeping z as depth. Example: (100,0,0) → (70.7,70.7,0) → (370.7,250,50).
	 */
	public Vertex3D viewTransform(Vertex3D v) {
		Vertex3D w = new Vertex3D(), u = new Vertex3D();
		rho = Math.PI / 4;
		phi = Math.PI / 4;

		u.x = v.x; u.y = v.y; u.z = v.z;
		w.x = u.x * Math.cos(phi) - u.y * Math.sin(phi);
		w.y = u.x * Math.sin(phi) + u.y * Math.cos(phi);
		w.z = u.z;

		u.x = w.x; u.y = w.y; u.z = w.z;
		w.x = u.x;
		w.y = u.y * Math.cos(rho) - u.z * Math.sin(rho);
		w.z = u.y * Math.sin(rho) + u.z * Math.cos(rho);

		u.x = w.x; u.y = w.y; u.z = w.z;
		w.x = u.x + o.x;
		w.y = u.y + o.y;
		w.z = u.z;

		return w;
	}

	public void backFaceCulling(Shape shape) {
		Vertex3D v[] = new Vertex3D[shape.vertices.length];
		for (int i=0; i<shape.vertices.length; i++) { v[i] = viewTransform(shape.vertices[i]); }
        Point p[] = new Point[shape.vertices.length];
        for (int i=0; i<shape.vertices.length; i++) {
        	p[i] = new Point();
        	p[i].x = (int)v[i].x;
        	p[i].y = (int)v[i].y;
        }
		Vertex3D gv[] = new Vertex3D[shape.faces.length];
		Vertex3D nv[] = new Vertex3D[shape.faces.length];
		Vertex3D vpv = new Vertex3D();

		for (int i=0; i< shape.faces.length; i++) {
			gv[i]  = viewTransform(shape.fg[i]);
			nv[i]  = viewTransform(shape.normal[i]);
			vpv.x = vp.x + o.x; vpv.y = vp.y + o.y; vpv.z = vp.z;

			Vertex3D v1 = new Vertex3D(gv[i].x-vpv.x, gv[i].y-vpv.y, gv[i].z-vpv.z);
			// The transformed normal gained the o offset in x and y, so it is subtracted back,
			// leaving only the rotated direction.
			Vertex3D v2 = new Vertex3D(nv[i].x -o.x, nv[i].y -o.y, nv[i].z);

			double dot = v1.x * v2.x + v1.y * v2.y + v1.z * v2.z;
			// |dot|/16384 sets brightness, and abs gives both sides of a face the same shade; with
			// dot=−8000, col≈0.49 and the colour is (1, 0.49, 0.98).
			float col = (float)Math.abs(dot/(128*128));
			Color rgb = new Color(clip(col*3), clip(col*1), clip(col*2));

			int px[] = new int[shape.faces[i].length];
			int py[] = new int[shape.faces[i].length];
			for (int j=0; j<shape.faces[i].length; j++) {
				int face = shape.faces[i][j];
				px[j] = p[face].x; py[j] = p[face].y;
			}
			bg.setColor(rgb);
			// Faces are filled in array order with no depth test, so later faces paint over
			// earlier ones.
			bg.fillPolygon(px,py, shape.faces[i].length);
		}
	}

	public void zBuffer(Shape shape) {
		// init depth buffer
		for (int i=0; i<screenH; i++) {
			for (int j=0; j<screenW; j++) { 
				// −1e30 lets the first fragment at any pixel win.
				depthBuffer[i][j] = -1e30;
			}
		}
		// 3D transform
		Vertex3D v[] = new Vertex3D[shape.vertices.length];
		for (int i=0; i<shape.vertices.length; i++) { v[i] = viewTransform(shape.vertices[i]); }
		for (int j=0; j< shape.faces.length; j++) {
			Vertex3D polygon[] = new Vertex3D[shape.faces[j].length];
			for (int i=0; i<shape.faces[j].length; i++) {
				polygon[i] = v[shape.faces[j][i]];
			}
			Vertex3D gv[] = new Vertex3D[shape.faces.length];
			Vertex3D nv[] = new Vertex3D[shape.faces.length];
			Vertex3D vpv = new Vertex3D();
			gv[j]  = viewTransform(shape.fg[j]);
			nv[j]  = viewTransform(shape.normal[j]);
			vpv.x = vp.x + o.x; vpv.y = vp.y + o.y; vpv.z = vp.z;
			Vertex3D v1 = new Vertex3D(gv[j].x-vpv.x, gv[j].y-vpv.y, gv[j].z-vpv.z);
			Vertex3D v2 = new Vertex3D(nv[j].x -o.x, nv[j].y -o.y, nv[j].z);
			double dot = v1.x * v2.x + v1.y * v2.y + v1.z * v2.z;
			float col = (float)Math.abs(dot/(128*128));
			Color rgb = new Color(clip(col*3), clip(col*1), clip(col*2));
			
			bg.setColor(rgb);
			int top = 0, bottom=0;
			int left=0, right=0;
			// Finds the topmost and bottommost vertices; both edge walkers start at the top, left
			// moving forward through the outline and right moving backward.
			for  (int i=0, n=polygon.length; i<n; i++) {
				if (polygon[top].y>polygon[i].y) {
					left = right = top = i;
				}
				if (polygon[bottom].y<polygon[i].y) { 
					bottom = i; 
				}
			}
			// The edge pointers pass every outline vertex at or above the row, then rows off screen
			// are skipped.
			for (double y = polygon[top].y; y<polygon[bottom].y; y=y+1) {
				while (polygon[(left+1)%polygon.length].y  <=y) left  = (left+1)%polygon.length;
				while (polygon[(right-1+polygon.length)%polygon.length].y<=y) right = (right-1+polygon.length)%polygon.length;
				if (y<0 || (screenH<=y) ) {  } else {
					Vertex3D p0 = polygon[right],
							 p1 = polygon[left],
					         p2 = polygon[(left+1)%polygon.length],
					         p3 = polygon[(right-1+polygon.length)%polygon.length];
					Vertex3D start = new Vertex3D();
					start.x = ((p2.y -y)*p1.x+(y-p1.y)*p2.x)/(p2.y -p1.y);
					start.y = y;
					start.z = ((p2.y -y)*p1.z+(y-p1.y)*p2.z)/(p2.y -p1.y);
					Vertex3D end = new Vertex3D();
					end.x = ((p3.y -y)*p0.x+(y-p0.y)*p3.x)/(p3.y -p0.y);
					end.y = y;
					end.z = ((p3.y -y)*p0.z+(y-p0.y)*p3.z)/(p3.y -p0.y);
					// Swap(start, end)
					if (start.x>end.x) {
						Vertex3D w = start;
						start = end;
						end = w;
					}
					for (double x=start.x; x<end.x; x=x+1) {
						if (x<0 || (screenW<=x) ||
							y<0 || (screenH<=y) ) {  } else {
							Vertex3D q = new Vertex3D();
							q.x = x;
							q.y = y;
							q.z = ((end.x-x)*start.z+(x-start.x)*end.z)/(end.x-start.x);
							if (depthBuffer[(int)y][(int)x] < q.z) {
								image.setRGB((int)x, (int)y, rgb.getRGB());
								depthBuffer[(int)y][(int)x] = q.z;
							}
						}
					}
				}
			}
		}
	}
	
	public void drawScreen() {
	    bg.setColor(Color.lightGray);    
		bg.clearRect(0,0, screenW, screenH);
		bg.fillRect(0,0, screenW, screenH);
		// A fresh flat mesh is built each frame, and only interior vertices get a height below, so
		// row and column 0 stay at z=0.
		Shape shape = new Surface();

		// Du/h² = 0.2 and Dv/h² = 0.1 are the effective diffusion weights; the time step is 1
		// (explicit Euler).
		double h=0.01, Du=0.00002, Dv=0.00001, f=0.04, k=0.06;
		
		for (int j=1; j<101; j++) {
			for (int i=1; i<101; i++) {
				double lu = (u[i+1][j]+u[i-1][j] + u[i][j-1]+u[i][j+1] - 4*u[i][j])/(h*h);
				double lv = (v[i+1][j]+v[i-1][j] + v[i][j-1]+v[i][j+1] - 4*v[i][j])/(h*h);
				double dudt =  Du * lu - u[i][j]*v[i][j]*v[i][j] + f*(1-u[i][j]);
				double dvdt =  Dv * lv + u[i][j]*v[i][j]*v[i][j] - (f+k)*v[i][j];
				fieldU[i][j] = u[i][j] + dudt*1;
				fieldV[i][j] = v[i][j] + dvdt*1;
			}
		}
		// Copy
		for (int j=1; j<101; j++) {
			for (int i=1; i<101; i++) {
				u[i][j] = fieldU[i][j];
				v[i][j] = fieldV[i][j];
			}
		}
		// Draw
		for (int j=1; j<101; j++) {
			for (int i=1; i<101; i++) {
				double z = fieldV[i][j]*50;
				// Cell (i,j) maps to vertex 101*j+i, matching Surface's (m+1)*j+i layout with
				// m=100.
				shape.vertices[101*j+i].z = z;
			}
		}
		// periodic boundary
		for (int i=1; i<101; i++) {
			// Ghost cells copy the opposite edge so the next step's stencil wraps around; the
			// stencil never reads corners, so they are not filled.
			u[i][0] = u[i][100];
			u[i][101] = u[i][1];
			u[0][i] = u[100][i];
			u[101][i] = u[1][i];

			v[i][0] = v[i][100];
			v[i][101] = v[i][1];
			v[0][i] = v[100][i];
			v[101][i] = v[1][i];
		}

		shape.normal();
		// render
		theta++;
		backFaceCulling(shape);
		fg.drawImage(image, 0, 0, null);
	}

	public Diffusion3D() {
	    JFrame f = new JFrame();
	    f.setTitle("Render test");
	    f.setBounds(200,200, screenW, screenH);
	    f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

	    canvas = new Canvas();
	    canvas.setSize(screenW, screenH);
	    f.add(canvas);
	    canvas.setPreferredSize(new Dimension(screenW, screenH));
	    f.pack();
	    // This must precede createImage below, which returns null for a component that is not yet
	    // displayable.
	    f.setVisible(true);

	    //buffer graphics
	    image = (BufferedImage) (canvas.createImage(screenW, screenH));
	    fg = canvas.getGraphics();
	    bg = image.getGraphics();

	    this.depthBuffer = new double[screenH][screenW];

	    fieldU = new double[102][102];
	    fieldV = new double[102][102];
	    u = new double[102][102];
	    v = new double[102][102];

	    // Sets u=1 and v=0, then seeds a disc of squared radius under 16 around (50,50) with u in
	    // [1.5,1.6) and v in [0.25,0.35).
	    for (int i=1; i<101; i++) {
	    	for (int j=1; j<101; j++) {
	    		u[i][j]=1;
	    		v[i][j]=0;
	    		if (( (i-50)*(i-50)+(j-50)*(j-50)<4*4)) {
	    			double r = Math.random()*0.1;
	    			u[i][j] += 0.5+r;
	    			v[i][j] += 0.25+r;
	    		}
	    	}
	    }
	    // Runs on the calling thread and never returns, so the constructor never finishes.
	    while(true) {
	    	drawScreen();
	    }
	}

	public static void main(String[] args) {
		new Diffusion3D();
	}
}
