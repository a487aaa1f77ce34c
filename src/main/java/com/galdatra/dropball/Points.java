/*
 * Loads twenty-nine score images, one for each value from 2000 to 58000 in steps of 2000, and
 * hands each out through its own getter. The constructor builds every Texture from a path held in
 * Assets and wraps it in a TextureRegion, so the object must be created where libGDX can create
 * textures. Callers share the region instances held here. dispose releases the underlying
 * textures, after which no region from this object should be drawn.
 */
package com.galdatra.dropball;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Points {

	/**
	 * Each field holds the region for the value in its name. Only the constructor assigns them.
	 */
	private TextureRegion p2000;
	private TextureRegion p4000;
	private TextureRegion p6000;
	private TextureRegion p8000;
	private TextureRegion p10000;
	private TextureRegion p12000;
	private TextureRegion p14000;
	private TextureRegion p16000;
	private TextureRegion p18000;
	private TextureRegion p20000;
	private TextureRegion p22000;
	private TextureRegion p24000;
	private TextureRegion p26000;
	private TextureRegion p28000;
	private TextureRegion p30000;
	private TextureRegion p32000;
	private TextureRegion p34000;
	private TextureRegion p36000;
	private TextureRegion p38000;
	private TextureRegion p40000;
	private TextureRegion p42000;
	private TextureRegion p44000;
	private TextureRegion p46000;
	private TextureRegion p48000;
	private TextureRegion p50000;
	private TextureRegion p52000;
	private TextureRegion p54000;
	private TextureRegion p56000;
	private TextureRegion p58000;
	
	public Points(){
		// A TextureRegion built from a bare Texture spans the whole image, so each region's size
		// equals its file's pixel size. Every Texture created here is owned by this object and is
		// released only through dispose.
		p2000 = new TextureRegion(new Texture(Assets.P_2000));
		p4000 = new TextureRegion(new Texture(Assets.P_4000));
		p6000 = new TextureRegion(new Texture(Assets.P_6000));
		p8000 = new TextureRegion(new Texture(Assets.P_8000));
		p10000 = new TextureRegion(new Texture(Assets.P_10000));
		p12000 = new TextureRegion(new Texture(Assets.P_12000));
		p14000 = new TextureRegion(new Texture(Assets.P_14000));
		p16000 = new TextureRegion(new Texture(Assets.P_16000));
		p18000 = new TextureRegion(new Texture(Assets.P_18000));
		p20000 = new TextureRegion(new Texture(Assets.P_20000));
		p22000 = new TextureRegion(new Texture(Assets.P_22000));
		p24000 = new TextureRegion(new Texture(Assets.P_24000));
		p26000 = new TextureRegion(new Texture(Assets.P_26000));
		p28000 = new TextureRegion(new Texture(Assets.P_28000));
		p30000 = new TextureRegion(new Texture(Assets.P_30000));
		p32000 = new TextureRegion(new Texture(Assets.P_32000));
		p34000 = new TextureRegion(new Texture(Assets.P_34000));
		p36000 = new TextureRegion(new Texture(Assets.P_36000));
		p38000 = new TextureRegion(new Texture(Assets.P_38000));
		p40000 = new TextureRegion(new Texture(Assets.P_40000));
		p42000 = new TextureRegion(new Texture(Assets.P_42000));
		p44000 = new TextureRegion(new Texture(Assets.P_44000));
		p46000 = new TextureRegion(new Texture(Assets.P_46000));
		p48000 = new TextureRegion(new Texture(Assets.P_48000));
		p50000 = new TextureRegion(new Texture(Assets.P_50000));
		p52000 = new TextureRegion(new Texture(Assets.P_52000));
		p54000 = new TextureRegion(new Texture(Assets.P_54000));
		p56000 = new TextureRegion(new Texture(Assets.P_56000));
		p58000 = new TextureRegion(new Texture(Assets.P_58000));
	}

	/**
	 * Each getter returns the shared region, not a copy, so changing a region's bounds or flip
	 * state affects every caller that uses it.
	 */
	public TextureRegion getP2000() {
		return p2000;
	}

	public TextureRegion getP4000() {
		return p4000;
	}

	public TextureRegion getP6000() {
		return p6000;
	}

	public TextureRegion getP8000() {
		return p8000;
	}

	public TextureRegion getP10000() {
		return p10000;
	}

	public TextureRegion getP12000() {
		return p12000;
	}

	public TextureRegion getP14000() {
		return p14000;
	}

	/**
	 * The getters are declared out of numeric order, but each one returns the field whose name
	 * matches its own.
	 */
	public TextureRegion getP42000() {
		return p42000;
	}

	public TextureRegion getP44000() {
		return p44000;
	}

	public TextureRegion getP46000() {
		return p46000;
	}

	public TextureRegion getP48000() {
		return p48000;
	}

	public TextureRegion getP50000() {
		return p50000;
	}

	public TextureRegion getP52000() {
		return p52000;
	}

	public TextureRegion getP54000() {
		return p54000;
	}

	public TextureRegion getP56000() {
		return p56000;
	}

	public TextureRegion getP58000() {
		return p58000;
	}

	public TextureRegion getP16000() {
		return p16000;
	}

	public TextureRegion getP18000() {
		return p18000;
	}

	public TextureRegion getP20000() {
		return p20000;
	}

	public TextureRegion getP22000() {
		return p22000;
	}

	public TextureRegion getP24000() {
		return p24000;
	}

	public TextureRegion getP26000() {
		return p26000;
	}

	public TextureRegion getP28000() {
		return p28000;
	}

	public TextureRegion getP30000() {
		return p30000;
	}

	public TextureRegion getP32000() {
		return p32000;
	}

	public TextureRegion getP34000() {
		return p34000;
	}

	public TextureRegion getP36000() {
		return p36000;
	}

	public TextureRegion getP38000() {
		return p38000;
	}

	public TextureRegion getP40000() {
		return p40000;
	}

	/**
	 * Textures, not regions, hold the native resources, so each wrapped Texture is disposed here.
	 * The array lists all twenty-nine fields by hand, so a field added to the class must also be
	 * added here or its texture stays loaded.
	 */
	public void dispose() {
		for (TextureRegion p : new TextureRegion[] {p2000, p4000, p6000, p8000, p10000, p12000, p14000, p16000,
				p18000, p20000, p22000, p24000, p26000, p28000, p30000, p32000, p34000, p36000, p38000, p40000,
				p42000, p44000, p46000, p48000, p50000, p52000, p54000, p56000, p58000}) {
			// getTexture returns the Texture that the constructor wrapped for this field.
			p.getTexture().dispose();
		}
	}
}
