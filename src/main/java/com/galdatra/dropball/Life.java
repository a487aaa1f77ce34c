/*
 * Holds the extra-life heart as a texture, a draw position and a separate collision rectangle. The
 * game sets both each frame, draws the heart while it is visible, and tests the rectangle for
 * pickup. Position and rectangle are independent, so moving one leaves the other in place.
 */
package com.galdatra.dropball;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class Life {
    private OrthographicCamera camera;
    private Rectangle lifeRectangle = new Rectangle(0, 0, 20, 20);
    /**
     * The texture is loaded when a Life is built, so one can only be made once the libGDX graphics
     * context exists, as in create.
     */
    private TextureRegion coracao = new TextureRegion(new Texture(Assets.LIFE));
    private Vector2 lifePosition = new Vector2();

    public Life(OrthographicCamera camera){
        setCamera(camera);

    }

    /**
     * Draws with the lower-left corner at the position; the batch must already be begun.
     */
    public void draw(SpriteBatch batch){
        batch.draw(coracao, lifePosition.x, lifePosition.y);
    }

    public void setRectangle(float x, float y, float width, float height)
    {
        lifeRectangle.x = x;
        lifeRectangle.y = y;
        lifeRectangle.width = width;
        lifeRectangle.height = height;
    }
    public void setRectangleX(float x)
    {
        lifeRectangle.x = x;
    }
    public void setRectangleY(float y)
    {
        lifeRectangle.y = y;
    }

    public Rectangle getRectangle()
    {
        return lifeRectangle;
    }

    public void setPosition(float x, float y)
    {
        lifePosition.x = x;
        lifePosition.y = y;
    }

    public void setPositionY(float y)
    {
        lifePosition.y = y;
    }

    public float getPositionX()
    {
        return lifePosition.x;
    }

    public float getPositionY()
    {
        return lifePosition.y;
    }

    public OrthographicCamera getCamera() {
        return camera;
    }

    public void setCamera(OrthographicCamera camera) {
        this.camera = camera;
    }

    /**
     * Frees the heart texture; draw must not be called afterward.
     */
    public void dispose() {
        coracao.getTexture().dispose();
    }
}
