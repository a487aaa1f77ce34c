package com.galdatra.dropball;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

/**
 * Holds the player's ball. It tracks its position, its velocity, a collision rectangle, and the
 * rolling and explosion animations.
 */
public class Ball {

	private Vector2 ballPosition = new Vector2();	// Posição da bola
	private Vector2 ballVelocity = new Vector2(); // Velocidade da bola
	
	private Animation<TextureRegion> ballAnimation; // animação da bola
	private Animation<TextureRegion> explodeAnimation; // animação da explosão
	
	private Rectangle ballRectangle; // retângulo da bola

	private TextureRegion bolaparada;
	
	private float ballStateTime; // Variavel para cronometrar o tempo da animação da bola
	private float explodeStateTime; // Variavel para cronometrar o tempo da animação da explosão
	
	private OrthographicCamera camera; // Camera
	
	/**
	 * Shared by move() and drawExplode(), and overwritten by whichever of them runs last.
	 */
	float deltaTime;

	public Ball(OrthographicCamera camera) {
		// Criando a animação da bola
		Texture ball1 = new Texture(Assets.BALL1);		
		ball1.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		Texture ball2 = new Texture(Assets.BALL2);
		Texture ball3 = new Texture(Assets.BALL3);
		Texture ball4 = new Texture(Assets.BALL4);
		Texture ball5 = new Texture(Assets.BALL5);
		Texture ball6 = new Texture(Assets.BALL6);
		Texture ball7 = new Texture(Assets.BALL7);
		
		// Seven frames at 0.03 s each, so one full roll lasts 0.21 s.
		ballAnimation = new Animation<TextureRegion>(0.03f, new TextureRegion(ball1), new TextureRegion(ball2), new TextureRegion(ball3),new TextureRegion(ball4), 
				new TextureRegion(ball5),new TextureRegion(ball6),new TextureRegion(ball7));		

		bolaparada = new TextureRegion(new Texture(Assets.BOLA_PARADA));
		
		Texture explosion1 = new Texture(Assets.Explosion_001);		
		explosion1.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		Texture explosion2 = new Texture(Assets.Explosion_002);
		Texture explosion3 = new Texture(Assets.Explosion_003);
		Texture explosion4 = new Texture(Assets.Explosion_004);
		Texture explosion5 = new Texture(Assets.Explosion_005);
		Texture explosion6 = new Texture(Assets.Explosion_006);
		Texture explosion7 = new Texture(Assets.Explosion_007);
		Texture explosion8 = new Texture(Assets.Explosion_008);
		Texture explosion9 = new Texture(Assets.Explosion_009);
		Texture explosion10 = new Texture(Assets.Explosion_010);
		Texture explosion11 = new Texture(Assets.Explosion_011);
		Texture explosion12 = new Texture(Assets.Explosion_012);
		Texture explosion13 = new Texture(Assets.Explosion_013);
		Texture explosion14 = new Texture(Assets.Explosion_014);
		Texture explosion15 = new Texture(Assets.Explosion_015);
		Texture explosion16 = new Texture(Assets.Explosion_016);
		Texture explosion17 = new Texture(Assets.Explosion_017);
		Texture explosion18 = new Texture(Assets.Explosion_018);
		Texture explosion19 = new Texture(Assets.Explosion_019);
		Texture explosion20 = new Texture(Assets.Explosion_020);
		Texture explosion21 = new Texture(Assets.Explosion_021);
		Texture explosion22 = new Texture(Assets.Explosion_022);
		Texture explosion23 = new Texture(Assets.Explosion_023);
		Texture explosion24 = new Texture(Assets.Explosion_024);
		Texture explosion25 = new Texture(Assets.Explosion_025);
		Texture explosion26 = new Texture(Assets.Explosion_026);
		Texture explosion27 = new Texture(Assets.Explosion_027);
		Texture explosion28 = new Texture(Assets.Explosion_028);
		Texture explosion29 = new Texture(Assets.Explosion_029);
		Texture explosion30 = new Texture(Assets.Explosion_030);
		Texture explosion31 = new Texture(Assets.Explosion_031);
		Texture explosion32 = new Texture(Assets.Explosion_032);
		Texture explosion33 = new Texture(Assets.Explosion_033);
		Texture explosion34 = new Texture(Assets.Explosion_034);
		Texture explosion35 = new Texture(Assets.Explosion_035);
		Texture explosion36 = new Texture(Assets.Explosion_036);
		Texture explosion37 = new Texture(Assets.Explosion_037);
		Texture explosion38 = new Texture(Assets.Explosion_038);
		Texture explosion39 = new Texture(Assets.Explosion_039);
		Texture explosion40 = new Texture(Assets.Explosion_040);
		Texture explosion41 = new Texture(Assets.Explosion_041);
		Texture explosion42 = new Texture(Assets.Explosion_042);
		Texture explosion43 = new Texture(Assets.Explosion_043);
		
		// 43 frames at 0.015 s each, so the explosion lasts about 0.645 s. In NORMAL mode it then
		// holds on the last frame.
		explodeAnimation = new Animation<TextureRegion>(0.015f, new TextureRegion(explosion1), new TextureRegion(explosion2), new TextureRegion(explosion3),new TextureRegion(explosion4), 
				new TextureRegion(explosion5),new TextureRegion(explosion6),new TextureRegion(explosion7),new TextureRegion(explosion8),new TextureRegion(explosion9),
				new TextureRegion(explosion10),new TextureRegion(explosion11),new TextureRegion(explosion12),new TextureRegion(explosion13),
				new TextureRegion(explosion14),new TextureRegion(explosion15),new TextureRegion(explosion16),new TextureRegion(explosion17),
				new TextureRegion(explosion18),new TextureRegion(explosion19),new TextureRegion(explosion20),new TextureRegion(explosion21),
				new TextureRegion(explosion22),new TextureRegion(explosion23),new TextureRegion(explosion24),new TextureRegion(explosion25),
				new TextureRegion(explosion26),new TextureRegion(explosion27),new TextureRegion(explosion28),new TextureRegion(explosion29),
				new TextureRegion(explosion30),new TextureRegion(explosion31),new TextureRegion(explosion32),new TextureRegion(explosion33),
				new TextureRegion(explosion34),new TextureRegion(explosion35),new TextureRegion(explosion36),new TextureRegion(explosion37),
				new TextureRegion(explosion38),new TextureRegion(explosion39),new TextureRegion(explosion40),new TextureRegion(explosion41),
				new TextureRegion(explosion42),new TextureRegion(explosion43));
			
		ballStateTime = 0;
		explodeStateTime = 0;
		
		ballRectangle = new Rectangle();
		
		this.camera = camera;
		
	}
	
	// Resetando a velocidade da bola
	public void reset() {
		ballVelocity.set(0, 0);
	}
	
	// Move a bola dependendo do movimento do touch
	public void move(){
		
		deltaTime = Gdx.graphics.getDeltaTime();
		
		// Checks pointers 0 and 1 separately, so two fingers on the same half move the ball twice
		// per call: 12 px instead of 6. With one finger on each half, the two steps cancel out,
		// but the animation time still advances twice.
		for(int i = 0; i < 2; i++){
			// Compares raw screen pixels with half the screen width. This does not depend on the
			// camera. The bounds are in camera units: with a viewport width of 480, the ball moves
			// right only while x < 212. Because each step is a fixed 6, x can go past that limit
			// by up to 5.
			if(ballPosition.x < camera.viewportWidth/2-28 && Gdx.input.isTouched(i) && Gdx.input.getX(i) > Gdx.graphics.getWidth()/2 ) {
				ballStateTime += deltaTime;	
				ballAnimation.setPlayMode(Animation.PlayMode.LOOP);
				// The step is a fixed amount per call, not scaled by deltaTime, so the speed on
				// screen follows the frame rate.
				ballPosition.x += 6;
			} else { 
				// Left limit is -viewportWidth/2, for example -240 with a 480 viewport. The same
				// possible overshoot of up to 5 applies.
				if(ballPosition.x > -camera.viewportWidth/2 && Gdx.input.isTouched(i) && Gdx.input.getX(i) < Gdx.graphics.getWidth()/2) {
					ballStateTime += deltaTime;	
					ballAnimation.setPlayMode(Animation.PlayMode.LOOP_REVERSED);
					ballPosition.x -= 6;
				}		
			}			
		}		
	}
	
	// Setando o retângulo da bola com as coordenadas da bola
	public void setRectPosition() {		
		// The 18x5 box starts at the ball's position and does not follow moves on its own. Call
		// this after every position change, before reading getRectangle().
		ballRectangle.set(ballPosition.x, ballPosition.y, 18, 5);
	}
	
	// Desenhando a bola no SpriteBatch
	public void draw(SpriteBatch batch, boolean executando) {
		
		// Uses any touch, even when the ball is stuck at an edge. In that case the frame shown is
		// the one where ballStateTime last stopped.
		if (Gdx.input.isTouched() && executando) {						
			batch.draw(ballAnimation.getKeyFrame(ballStateTime), ballPosition.x, ballPosition.y);				
		} else {						
			batch.draw(bolaparada, ballPosition.x, ballPosition.y);
		}	
	}
	
	/**
	 * Must be called before the explosion is replayed. Otherwise the NORMAL mode keeps returning
	 * the last frame.
	 */
	public void resetExplodeStateTime(){
		explodeStateTime = 0;
	}
	
	// Desenhando a explosão no SpriteBatch
	public void drawExplode(SpriteBatch batch) {
		
		// The explosion time advances once per call, so this should be called exactly once per
		// rendered frame.
		deltaTime = Gdx.graphics.getDeltaTime();
			
		explodeStateTime += deltaTime;
		explodeAnimation.setPlayMode(Animation.PlayMode.NORMAL);						
		// Drawn 16 units left of and below the ball's position.
		batch.draw(explodeAnimation.getKeyFrame(explodeStateTime), ballPosition.x-16, ballPosition.y-16);						
	}
			
	// Seta a velocidade da bola, na verdade soma a velocidade atual com a velocidade recebida
	public void setVelocity(Vector2 v) {
		ballVelocity.add(v);
	}
	
	// Seta a velocidade X da bola, a velocidade recebida é atribuida a velocidade da bola
	public void setVelocityX(float vel) {
		ballVelocity.x = vel;
	}
	
	// Seta a velocidade Y da bola, a velocidade recebida é atribuida a velocidade da bola
	public void setVelocityY(float vel) {
		ballVelocity.y = vel;
	}
	
	// retorna a velocidade da bola
	public Vector2 getVelocity() {
		return ballVelocity;
	}
	
	// setando um valor de Y para a posição da bola não mexendo o X que é o seu movimento
	public void setPositionY(float positionY) {
		ballPosition.y = positionY;
	}
	
	// setamos a posição X e Y da bola
	public void setPosition(float x, float y) {
		ballPosition.x = x;
		ballPosition.y = y;
	}
	
	// retornando a posição da bola
	public Vector2 getPosition () {
		return ballPosition;
	}
	
	public Rectangle getRectangle () {
		return ballRectangle;
	}
	
	// Liberando as texturas da bola, da bola parada e da explosão
	public void dispose() {
		for (TextureRegion frame : ballAnimation.getKeyFrames()) {
			frame.getTexture().dispose();
		}
		for (TextureRegion frame : explodeAnimation.getKeyFrames()) {
			frame.getTexture().dispose();
		}
		bolaparada.getTexture().dispose();
	}
	
}
