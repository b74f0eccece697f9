package com.tormeria;

import com.tormeria.Plane.PlaneSide;
import com.tormeria.beautylibrary.gdx.math.Matrix4;

/** Rudimentary view frustum culling volume. Can be updated from a combined camera view and projection matrix. Getting the six planes
 * bounding the frustum is supported as well as checking whether points, spheres or axis aligned bounding boxes are in the view
 * frustum. In case of a sphere or AABB a fast detection is performed that can lead to false positives, e.g. a frustum check might
 * return true although the primitive is actually outside of the frustum. No objects are allocated in either of the provide
 * methods. */
public class Frustum {
	/**
	 * These are the corners of the clip-space cube. The first four lie at z = -1 and the last four
	 * at z = 1, and update relies on this order when building planes.
	 */
	static final public Vector3 []unitCorners = { new Vector3(-1, -1, -1), new Vector3(1, -1, -1), new Vector3(1, 1, -1), new Vector3(-1, 1, -1), 
												new Vector3(-1, -1, 1), new Vector3(1, -1, 1), new Vector3(1, 1, 1), new Vector3(-1, 1, 1)};

	static final public float [] unitCornerCoords; 
	static {
		// 8 corners × 3 coordinates = 24 floats, laid out x, y, z per corner.
		unitCornerCoords = new float[24];
		for (int i = 0, index = 0; i < 8; i++) {
			unitCornerCoords[index++] = unitCorners[i].x;
			unitCornerCoords[index++] = unitCorners[i].y;
			unitCornerCoords[index++] = unitCorners[i].z;
		}
	}

	/** shared scratch vector for the corner checks of {@link #boundsInFrustum(TransformedBox)} */
	static final public Vector3 tmpVector = new Vector3();

	/** the six clipping planes, near, far, left, right, top, bottom */
	public final Plane[] planes = new Plane[6];
	
	/** the projected points of the 8 points defining the frustum */
	public final Vector3[] corners =		{new Vector3(), new Vector3(), new Vector3(), new Vector3(), new Vector3(), new Vector3(), new Vector3(), new Vector3()};
	public final float []cornerCoords = new float[unitCornerCoords.length];

	public Frustum () {
		for (int i = 0; i < 6; i++) {
			planes[i] = new Plane(new Vector3(), 0);
		}
	}

	/** Updates the clipping plane's based on the view-projection matrix used to configure the camera.
	 * @param inverseProjectionView the inverse projection view matrix. */
	public void update (Matrix4 inverseProjectionView) {
		// prj transforms the array in place, so the unit corners are copied in first. Without the
		// copy, the previous result would be projected again.
		System.arraycopy(unitCornerCoords, 0, cornerCoords, 0, unitCornerCoords.length);
		// This transforms 8 vectors of stride 3 from offset 0, with the divide by w, which turns
		// the unit cube into the frustum corners.
		Matrix4.prj(inverseProjectionView.val, cornerCoords, 0, 8, 3);
		
		for (int i = 0, index = 0; i < 8; i++) {
			corners[i].x = cornerCoords[index++];
			corners[i].y = cornerCoords[index++];
			corners[i].z = cornerCoords[index++];
		}

		// The point order in each set call fixes which side of the plane is Back. The point tests
		// reject Back, so each triple must wind so the inside is never Back. The index order near,
		// far, left, right, top, bottom is what sphereInFrustumWithoutNearFar relies on.
		planes[0].set(corners[1], corners[0], corners[2]);
		planes[1].set(corners[4], corners[5], corners[7]);
		planes[2].set(corners[0], corners[4], corners[3]);
		planes[3].set(corners[5], corners[1], corners[6]);
		planes[4].set(corners[2], corners[3], corners[6]);
		planes[5].set(corners[4], corners[0], corners[1]);
	}

	/** Returns whether the given point is inside the frustum.
	 * @param x the x-coordinate of the point
	 * @param y the y-coordinate of the point
	 * @param z the z-coordinate of the point
	 * @return Whether the point is in the frustum. */
	public boolean pointInFrustum (float x, float y, float z) {
		for (int i = 0; i < planes.length; i++) {
			if (planes[i].testPoint(x, y, z) == PlaneSide.Back) return false;
		}
		return true;
	}

	/** Returns whether the given sphere is at least partially inside the frustum.
	 * @param x the x-coordinate of the sphere's center
	 * @param y the y-coordinate of the sphere's center
	 * @param z the z-coordinate of the sphere's center
	 * @param radius the radius of the sphere
	 * @return Whether the sphere is in the frustum. */
	public boolean sphereInFrustum (float x, float y, float z, float radius) {
		for (int i = 0; i < 6; i++) {
			Plane plane = planes[i];
			// A sphere is dropped only when it lies wholly behind one plane. With normal (0, 0,
			// 1), d = 0 and center z = -3, radius 2 gives -3 < -2, so it is culled. Radius 4 gives
			// -3 < -4, which is false, so it is kept. Radius acts as a distance only when the
			// normal has unit length.
			if (plane.normal.x * x + plane.normal.y * y + plane.normal.z * z < -radius - plane.d) return false;
		}
		return true;
	}

	/** Returns whether the given sphere is at least partially inside the frustum.
	 * @param center The center of the sphere
	 * @param radius The radius of the sphere
	 * @return Whether the sphere is in the frustum. */
	public boolean sphereInFrustum (Vector3 center, float radius) {
		for (int i = 0; i < 6; i++) {
			Plane plane = planes[i];

			Vector3 normal = plane.normal;
			if (normal.x * center.x + normal.y * center.y + normal.z * center.z < -radius - plane.d) return false;
		}
		return true;
	}

	/** Returns whether the given box is at least partially inside the frustum.
	 * @param x the x-coordinate of the box center
	 * @param y the y-coordinate of the box center
	 * @param z the z-coordinate of the box center
	 * @param halfWidth half of the box size along x
	 * @param halfHeight half of the box size along y
	 * @param halfDepth half of the box size along z
	 * @return Whether the box is in the frustum */
	public boolean boundsInFrustum (float x, float y, float z, float halfWidth, float halfHeight, float halfDepth) {
		final int len = planes.length;
		for (int i = 0; i < len; i++) {
			Plane plane = planes[i];
			// A box is rejected only when all 8 corners are behind the same plane. One corner not
			// behind moves the test on to the next plane.
			if (plane.testPoint(x + halfWidth, y + halfHeight, z + halfDepth) != PlaneSide.Back) continue;
			if (plane.testPoint(x + halfWidth, y + halfHeight, z - halfDepth) != PlaneSide.Back) continue;
			if (plane.testPoint(x + halfWidth, y - halfHeight, z + halfDepth) != PlaneSide.Back) continue;
			if (plane.testPoint(x + halfWidth, y - halfHeight, z - halfDepth) != PlaneSide.Back) continue;
			if (plane.testPoint(x - halfWidth, y + halfHeight, z + halfDepth) != PlaneSide.Back) continue;
			if (plane.testPoint(x - halfWidth, y + halfHeight, z - halfDepth) != PlaneSide.Back) continue;
			if (plane.testPoint(x - halfWidth, y - halfHeight, z + halfDepth) != PlaneSide.Back) continue;
			if (plane.testPoint(x - halfWidth, y - halfHeight, z - halfDepth) != PlaneSide.Back) continue;
			return false;
		}
		return true;
	}

	/** Returns whether the given bounding box is at least partially inside the frustum.
	 * @param boundingBox The bounding box
	 * @return Whether the box is in the frustum */
	public boolean boundsInFrustum (TransformedBox boundingBox) {
		final int len = planes.length;
		for (int i = 0; i < len; i++) {
			Plane plane = planes[i];
			// Each getCorner call overwrites the static tmpVector, and testPoint reads it at once.
			// All Frustum instances and threads share this one vector.
			if (plane.testPoint(boundingBox.getCorner0(tmpVector)) != PlaneSide.Back) continue;
			if (plane.testPoint(boundingBox.getCorner1(tmpVector)) != PlaneSide.Back) continue;
			if (plane.testPoint(boundingBox.getCorner2(tmpVector)) != PlaneSide.Back) continue;
			if (plane.testPoint(boundingBox.getCorner3(tmpVector)) != PlaneSide.Back) continue;
			if (plane.testPoint(boundingBox.getCorner4(tmpVector)) != PlaneSide.Back) continue;
			if (plane.testPoint(boundingBox.getCorner5(tmpVector)) != PlaneSide.Back) continue;
			if (plane.testPoint(boundingBox.getCorner6(tmpVector)) != PlaneSide.Back) continue;
			if (plane.testPoint(boundingBox.getCorner7(tmpVector)) != PlaneSide.Back) continue;
			return false;
		}
		return true;
	}

	/** Returns whether the given point is inside the frustum.
	 * @param point The point
	 * @return Whether the point is in the frustum. */
	public boolean pointInFrustum (Vector3 point) {
		for (int i = 0; i < planes.length; i++) {
			if (planes[i].testPoint(point) == PlaneSide.Back) return false;
		}
		return true;
	}

	/** Returns whether the given box is at least partially inside the frustum.
	 * @param center The center of the box
	 * @param dimensions The full size of the box along each axis
	 * @return Whether the box is in the frustum */
	public boolean boundsInFrustum (Vector3 center, Vector3 dimensions) {
		// Full sizes are halved, so dimensions (4, 2, 6) give half extents 2, 1, 3.
		return boundsInFrustum(center.x, center.y, center.z, dimensions.x / 2.0F, dimensions.y / 2.0F, dimensions.z / 2.0F);
	}

	/** Returns whether the given sphere is at least partially inside this frustum, ignoring the near and far planes.
	 * @param x the x-coordinate of the sphere's center
	 * @param y the y-coordinate of the sphere's center
	 * @param z the z-coordinate of the sphere's center
	 * @param radius The radius
	 * @return Whether this sphere is in the frustum */
	public boolean sphereInFrustumWithoutNearFar (float x, float y, float z, float radius) {
		// Starting at 2 skips planes 0 and 1, which update sets as the near and far planes.
		for (int i = 2; i < 6; i++) {
			Plane plane = planes[i];
			Vector3 normal = plane.normal;
			if (normal.x * x + normal.y * y + normal.z * z < -radius - plane.d) return false;
		}
		return true;
	}

	/** Returns whether the given sphere is at least partially inside this frustum, ignoring the near and far planes.
	 * @param center The sphere center
	 * @param radius The radius
	 * @return Whether this sphere is in the frustum */
	public boolean sphereInFrustumWithoutNearFar (Vector3 center, float radius) {
		// This skips the near and far planes in the same way as the float overload.
		for (int i = 2; i < 6; i++) {
			Plane plane = planes[i]; 
			Vector3 normal = plane.normal;
			if (normal.x * center.x + normal.y * center.y + normal.z * center.z < -radius - plane.d) return false;
		}
		return true;
	}
}
