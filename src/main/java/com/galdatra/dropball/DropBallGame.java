/*
 * Runs a libGDX game in which a ball falls onto bars that rise up a 480×800 world each frame.
 * Resting on a plain bar carries the ball upward. Touching a spiked bar, the top strip or falling
 * out the bottom costs a spare life, or ends the game when none are left. render sends each frame
 * either to the intro screens or to updateWorld then drawWorld, which share the fields holding
 * state, score, lives and the bar list. A GameState machine steps Start → Waiting → Running →
 * GameOver, with Timer tasks changing state after short delays. The best score is saved in
 * Preferences under "escore" and read back in create.
 */
package com.galdatra.dropball;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.Timer.Task;

import java.util.Random;

public class DropBallGame extends ApplicationAdapter {
    /**
     * Downward pull, copied into the gravity vector by resetWorld and handed to the ball on every
     * running frame.
     */
    private static final float GRAVITY = -10;
    private Preferences prefs;
    private SpriteBatch batch;
    private OrthographicCamera camera;
    private BitmapFont font;
    private Texture background, backgroundLogo, backgroundInicial;
    private boolean showLogo, timeShowScore, timeShowNewHightScore;
    private Ball ball;
    private Life vida;
    private Points points;
    Vector2 gravity = new Vector2();
    private TextureRegion ready, gameOver, btnRestart, balon1, balon2, balon3, newHighScore;
    Array<Barra> barras = new Array<Barra>();
    Rectangle barRectangle;
    private float velocidadeDasBarras;
    private TextureRegion barra, barraSuperior, barraInimiga;
    /**
     * controlador is the recycled-bar count that triggers the next speed-up (8, then 16, 24, …).
     * contadorDeVidas counts spare lives; at zero the next hit ends the game. highScoreTemporario
     * is the score at which the new-high-score banner fires.
     */
    private int controlador, contadorDeVidas, highScoreTemporario;
    /**
     * contadorDeLife is the recycled-bar count that earns the next heart and doubles each time
     * (10, 20, 40, …). scoreNaTelaMemoria is the next 2000-point milestone. contadorDeBarras
     * counts bars recycled off the top.
     */
    private int contadorDeLife, score, scoreNaTelaMemoria, contadorDeBarras;
    /**
     * temLife means a heart has been earned; showLife means it is on screen riding bar 3. soundOn
     * arms the bounce sound after a fast fall. perdeu is set by a timer one second into GameOver.
     */
    private boolean showLife, temLife, showBalon, soundOn, executando, perdeu;
    /**
     * colidiu makes the ball draw as an explosion; jogoIniciado moves render from the intro
     * screens to the game.
     */
    private boolean colidiu, jogoIniciado;
    int highScore;
    private IActivityRequestHandler myRequestHandler;
    Music music;
    Random r;
    GameState gameState = GameState.Start;
    Sound blip, lifeSound, scoreSound, explode, gameOverSound, gamestart;

    public DropBallGame(IActivityRequestHandler handler) {
        // The handler is the platform side, used only to show or hide ads.
        myRequestHandler = handler;
    }

    @Override
    public void create() {
        prefs = Gdx.app.getPreferences("meujogoprefs");
        batch = new SpriteBatch();
        camera = new OrthographicCamera();
        // Views 480×800 units. resetWorld later moves camera x to 0, so visible x spans -240..240,
        // which is why bar x values subtract 480 / 2.
        camera.setToOrtho(false, 480, 800);

        barRectangle = new Rectangle();

        backgroundLogo = new Texture(Assets.LOGO);// Tela de Apresentacao
        backgroundInicial = new Texture(Assets.TELA_INICIAL);// Tela Inicial
        background = new Texture(Assets.BACKGROUND);
        ready = new TextureRegion(new Texture(Assets.READY));//logo ready
        gameOver = new TextureRegion(new Texture(Assets.GAMEOVER));//game over
        btnRestart = new TextureRegion(new Texture(Assets.RESTART));//restart

        balon1 = new TextureRegion(new Texture(Assets.BALAO1));
        balon2 = new TextureRegion(new Texture(Assets.BALAO2));
        balon3 = new TextureRegion(new Texture(Assets.BALAO3));
        newHighScore = new TextureRegion(new Texture(Assets.NEW_HGHT_SCORE));

        jogoIniciado = false;
        showLogo = true; // mostrar logo da apresentação depois de jogoIniciado =  true executa; false é a tela inicial

        barra = new TextureRegion(new Texture(Assets.BARRA));
        barraInimiga = new TextureRegion(new Texture(Assets.ESPINHOS));
        barraSuperior = new TextureRegion(new Texture(Assets.ESPINHOS_CIMA));

        font = new BitmapFont();
        // drawWorld resets the scale to 1.3 on every frame, so this scale only holds until the
        // first game frame.
        font.getData().scale(.5f);
        r = new Random();

        ball = new Ball(camera);
        vida = new Life(camera);
        points = new Points();

        highScore = 0;
        //le o valor do score
        if (prefs.getInteger("escore") > 0) {
            highScore = prefs.getInteger("escore");
        }
        //musica
        blip = Gdx.audio.newSound(Gdx.files.internal("data/bump.wav"));
        lifeSound = Gdx.audio.newSound(Gdx.files.internal(Assets.LIFE_SOUND));
        scoreSound = Gdx.audio.newSound(Gdx.files.internal("data/scoreSound.wav"));
        explode = Gdx.audio.newSound(Gdx.files.internal("data/explode.wav"));
        gameOverSound = Gdx.audio.newSound(Gdx.files.internal("data/gameOverSound.wav"));
        gamestart = Gdx.audio.newSound(Gdx.files.internal("data/gamestart.wav"));

        music = Gdx.audio.newMusic(Gdx.files.internal("data/music.mp3"));
        music.setLooping(true);
        music.play();

        // Also builds the first bar layout, so bars and ball exist before the first draw.
        resetWorld();
    }

    /**
     * Starts a new game: per-game counters return to their initial values, bar speed goes back to
     * 1.5 units per frame, and ads shown on the game-over screen are hidden. The bars are then
     * rebuilt.
     */
    public void resetWorld() {
        highScoreTemporario = highScore;
        executando = false;
        contadorDeLife = 10;
        contadorDeVidas = 0;
        score = 0;
        scoreNaTelaMemoria = 2000;
        controlador = 8;
        contadorDeBarras = 0;
        velocidadeDasBarras = 1.5f;
        gravity.set(0, GRAVITY);
        camera.position.x = 0;
        myRequestHandler.showAds(false);
        resetBarras();
    }

    /**
     * Rebuilds the board for a new life or a new game, keeping score, lives, speed and counters.
     * It clears the per-life flags and lays out 8 bars 100 units apart, from y=0 to y=700. Slots
     * 2, 4 and 6 are always spiked, slot 7 is spiked or plain at random, and the rest are plain.
     * Each x is r.nextInt(480 - width) - 240. For example, a 100-wide region gives x in -240..139,
     * so the bar stays inside the view.
     */
    public void resetBarras() {
        temLife = false;
        showLife = false;
        soundOn = false;
        colidiu = false;
        timeShowScore = false;
        timeShowNewHightScore = false;
        showBalon = false;
        ball.resetExplodeStateTime();
        barras.clear();
        for (int i = 0; i < 8; i++) {
            // Drawn on every pass but only used for slot 7.
            boolean inimigoRandomico = MathUtils.randomBoolean();
            if (i == 2 || i == 4 || i == 6 || i == 7) {
                if (i == 7) {
                    barras.add(new Barra(r.nextInt(480 - barra.getRegionWidth()) - 480 / 2, i * 100, inimigoRandomico ? barraInimiga : barra));
                } else {
                    barras.add(new Barra(r.nextInt(480 - barra.getRegionWidth()) - 480 / 2, i * 100, barraInimiga));
                }
            } else {
                barras.add(new Barra(r.nextInt(480 - barra.getRegionWidth()) - 480 / 2, i * 100, barra));
            }
        }
        // Slot 0 is always plain, so the ball starts resting on its top, 34 units in from its left
        // edge.
        ball.setPosition(34 + barras.get(0).position.x, barras.get(0).position.y + barras.get(0).image.getRegionHeight());
    }

    public void updateWorld() {
        float deltaTime = Gdx.graphics.getDeltaTime();
        if (gameState == GameState.Start) {
            // Moving to Waiting makes further taps do nothing; the half-second timer then starts
            // play.
            if (Gdx.input.justTouched()) {
                gamestart.play();
                gameState = GameState.Waiting;
                Timer.schedule(new Task() {
                    @Override
                    public void run() {
                        gameState = GameState.Running;
                        executando = true;
                    }
                }, .5f);
            }
        }
        if(gameState == GameState.Running) {
            perdeu = false;
            ball.move();
            ball.setVelocity(gravity);
            ball.setRectPosition();
            // Moves the ball by its velocity scaled by the frame time.
            ball.getPosition().mulAdd(ball.getVelocity(), deltaTime);


            for(Barra b: barras){
                // A bar past y 780 has left the top. It is moved to just below the bottom at a new
                // random x and counted as recycled.
                if(b.position.y >780){
                    b.position.x = r.nextInt(480-barra.getRegionWidth()) - 480 /2;
                    b.position.y = -barra.getRegionHeight();
                    contadorDeBarras++;
                }
                // When the recycled count passes controlador, speed rises by 0.2 and the threshold
                // moves up by 8. For example, the 9th recycle gives 1.7 and the 17th gives 1.9.
                // The cap of 6.5 is reached after 25 steps.
                if(velocidadeDasBarras < 6.5f){// Velocidade máxima das barras
                    if(contadorDeBarras > controlador){
                        velocidadeDasBarras = Math.min(velocidadeDasBarras + 0.2f, 6.5f);
                        controlador = controlador + 8;
                    }
                }
                // Bars rise by a fixed amount per frame, not scaled by deltaTime.
                b.position.y = b.position.y + velocidadeDasBarras;
                // One rectangle is reused for every bar, always 25 high whatever the image height.
                barRectangle.set(b.position.x, b.position.y, b.image.getRegionWidth()-10 ,25); // retangulo da barra diminuido -10 (colisao justa)

                if(ball.getRectangle().overlaps(barRectangle)){
                    // Spiked bars are told apart by comparing the region reference.
                    if(b.image == barraInimiga){
                        explode.play();
                        colidiu = true;
                        // With no spare lives the game ends at once. Otherwise it pauses in
                        // Waiting, and after 1 s a life is taken and the bars are rebuilt. The
                        // remaining bars are still checked in this frame.
                        if(contadorDeVidas==0){
                            gameState = GameState.GameOver;
                        }else{
                            gameState = GameState.Waiting;
                            Timer.schedule(new Task() {
                                @Override
                                public void run() {
                                    contadorDeVidas = contadorDeVidas - 1;
                                    resetBarras();
                                    gameState = GameState.Running;
                                }
                             }, 1f);
                        }
                    }else {
                        // Plays the bounce sound once per landing after a fast fall.
                        if(soundOn){
                            blip.play();
                            soundOn = false;
                        }
                        // Puts the ball on the bar's top with a small downward speed, so it rides
                        // up with the bar.
                        ball.setPositionY(barRectangle.y+barRectangle.height);
                        ball.setVelocityY(-2);
                    }
                }

                // Checked inside the bar loop, so one frame of falling faster than 200 units/s
                // adds 8 points, one for each bar.
                if(ball.getVelocity().y < -200) {
                    score ++;
                    soundOn = true;
                }
            }
            // Runs after the bars move, so the heart follows bar 3's new position.
            vida();
            // Below -28 means the ball fell out the bottom; above 735 (800-65) means it reached
            // the top spike strip.
            if(ball.getPosition().y < -28 || ball.getPosition().y > 800-65){
                if(ball.getPosition().y > 800-65){
                    colidiu = true;
                    explode.play();
                }

                if(ball.getPosition().y < -28){
                    showBalon = true;
                    gameOverSound.play();
                }
                // Same life rule as a spiked bar. On game over the ball's velocity is zeroed so it
                // stops.
                if(contadorDeVidas==0){
                    gameState = GameState.GameOver;
                    ball.getVelocity().x = 0;
                    ball.getVelocity().y = 0;
                }else{
                    gameState = GameState.Waiting;
                    Timer.schedule(new Task() {
                        @Override
                        public void run() {
                            contadorDeVidas = contadorDeVidas - 1;
                            resetBarras();
                            gameState = GameState.Running;
                        }
                     }, 1f);
                }
            }
        }
        if (gameState == GameState.GameOver) {
            executando = false;
            // After highScore takes the score this test fails, so the save is flushed once per new
            // record.
            if (highScore < score) {
                highScore = score;
                prefs.putInteger("escore", score);
                prefs.flush();
            }

            if (Gdx.input.justTouched()) {
                // Hit test in screen pixels, with y counted down from the top, around the screen
                // centre. The vertical band is uneven. For example, an 800-pixel-tall screen and a
                // 100-high button accept y between 388 and about 483.
                if(Gdx.input.getX() > Gdx.graphics.getWidth() / 2 - btnRestart.getRegionWidth() / 2 &&
                        Gdx.input.getX() < Gdx.graphics.getWidth() / 2 + btnRestart.getRegionWidth() / 2 &&
                        Gdx.input.getY() < Gdx.graphics.getHeight() / 2 + btnRestart.getRegionHeight() / 1.2 &&
                        Gdx.input.getY() > Gdx.graphics.getHeight() / 2 - btnRestart.getRegionHeight() / 8){
                    gameState = GameState.Start;
                    // Returns to Start with everything reset; play resumes after the next tap.
                    resetWorld();
                }
            }
        }
    }

    /**
     * Handles the extra-life heart. When the recycled count equals contadorDeLife, a heart is
     * earned and the next target doubles. The heart appears once bar 3 is at or below y=0 and
     * rides 25 units above that bar's bottom. It is collected on overlap with the ball, which adds
     * a spare life, or dropped once it rises past 780.
     */
    public void vida() {
        if (contadorDeBarras == contadorDeLife) {
            temLife = true;
            contadorDeLife = contadorDeLife * 2;
        }
        if (temLife && barras.get(3).position.y <= 0) {
            showLife = true;
        }
        if (showLife) {
            vida.setPosition(30 + barras.get(3).position.x, barras.get(3).position.y + 25);
            vida.setRectangle(vida.getPositionX(), vida.getPositionY(), 20, 20);
            // The ball's rectangle is overwritten with an 18×5 strip at the ball's position, so
            // pickup needs close contact.
            ball.getRectangle().x = ball.getPosition().x;
            ball.getRectangle().y = ball.getPosition().y;
            ball.getRectangle().height = 5;
            ball.getRectangle().width = 18;
            if (ball.getRectangle().overlaps(vida.getRectangle())) {
                contadorDeVidas++;
                lifeSound.play();
                temLife = false;
                showLife = false;
            }
            if (vida.getPositionY() > 780) {
                temLife = false;
                showLife = false;
            }
        }
    }
    /**
     * Draws back to front: background, bars, heart, ball or explosion, balloon, top spikes, HUD
     * numbers, banners, then the Ready or Game Over overlay. It runs after updateWorld so it shows
     * this frame's state.
     */
    public void drawWorld() {
        camera.update();
        batch.setProjectionMatrix(camera.combined);
        batch.begin();
        batch.draw(background, camera.position.x-background.getWidth()/2,0);
        for(Barra barra: barras){
            batch.draw(barra.image, barra.position.x, barra.position.y);
        }
        if (showLife) {
            vida.draw(batch);
        }
        if(colidiu){
            ball.drawExplode(batch);
        }else {
            ball.draw(batch, executando);
        }
        if (showBalon) {
            // Picks a balloon by ball x. Below 150 it draws balon1 at the ball; strictly between
            // 150 and 180 it draws balon3; anything else, including exactly 150, draws balon2.
            if(ball.getPosition().x < 150){
                batch.draw(balon1, ball.getPosition().x ,0);
            }else if(ball.getPosition().x > 150 && ball.getPosition().x < 180){
                batch.draw(balon3, 135 ,0);
            }else{
                batch.draw(balon2, 135 ,0);
            }
        }
        batch.draw(barraSuperior, -480 / 2, 800-barraSuperior.getRegionHeight());
        font.setColor(Color.WHITE);
        //pontuacao;
        font.getData().setScale(1.3f);
        // HUD across the top at y 792: score at x -185, spare lives at 15, high score at 150.
        font.draw(batch, Integer.toString(score), -185, 792);
        //vida
        font.draw(batch, Integer.toString(contadorDeVidas), 15, 792);
        //HightScore
        font.draw(batch, Integer.toString(highScore), 150, 792);
        // Both banner helpers draw into this open batch, so they must stay between begin and end.
        temporizadorHighScore();
        temporizadorDeScore();
        if(gameState == GameState.Start){
            batch.draw(ready, -480 / 2, 0);
        }
        if (gameState == GameState.GameOver) {
            // A new one-second task is scheduled on every GameOver frame. The overlay and ads wait
            // for the first one to set perdeu, which each Running frame sets back to false.
            Timer.schedule(new Task() {
                @Override
                public void run() {
                    perdeu = true;
                }
            }, 1);
            if(perdeu){
                myRequestHandler.showAds(true);
                batch.draw(gameOver, -480 / 2, 0);
                batch.draw(btnRestart, -70, 340);
            }
        }
        batch.end();

    }

    @Override
    public void render() {
        Gdx.gl.glClearColor(0, 0, 0, 0);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // Stays on the intro screens until a tap on the start screen sets jogoIniciado.
        if (jogoIniciado) {
            updateWorld();
            drawWorld();
        }else{
            telaInicial();
        }
    }

    @Override
    public void dispose() {
        batch.dispose();
        font.dispose();
        background.dispose();
        backgroundLogo.dispose();
        backgroundInicial.dispose();
        // Each region owns the Texture made for it in create, so the texture itself is freed.
        for (TextureRegion region : new TextureRegion[] {ready, gameOver, btnRestart, balon1, balon2, balon3,
                newHighScore, barra, barraInimiga, barraSuperior}) {
            region.getTexture().dispose();
        }
        ball.dispose();
        vida.dispose();
        points.dispose();
        for (Sound sound : new Sound[] {blip, lifeSound, scoreSound, explode, gameOverSound, gamestart}) {
            sound.dispose();
        }
        music.dispose();
    }

    /**
     * A bar's lower-left position and region. The region reference also marks whether the bar is
     * spiked or plain.
     */
    static class Barra {
        Vector2 position = new Vector2();
        TextureRegion image;
        public Barra(float x, float y, TextureRegion image) {
            this.position.x = x;
            this.position.y = y;
            this.image = image;
        }
    }
    enum GameState {
        /**
         * Waiting is the pause held while a Timer task is pending.
         */
        Start, Running, Waiting, GameOver
    }
    /**
     * Shows the logo, then the start screen once a 3-second timer clears showLogo. A new timer is
     * scheduled on each frame here, and the first to fire hides the logo. Taps only count on the
     * start screen.
     */
    public void telaInicial(){
        camera.update();
        batch.setProjectionMatrix(camera.combined);
        batch.begin();
        Timer.schedule(new Task() {
            @Override
            public void run() {
                showLogo = false;
            }
        }, 3);
        if (showLogo) {
            // Both intro images are centred using the background texture's width.
            batch.draw(backgroundLogo, camera.position.x - background.getWidth() / 2, 0);
        } else {
            batch.draw(backgroundInicial, camera.position.x - background.getWidth() / 2, 0);
            if(Gdx.input.justTouched()){
                jogoIniciado = true;
            }
        }
        batch.end();
    }
    //Temporizador
    public void temporizadorHighScore(){
        // Fires once the score reaches the record held at reset, but only if a non-zero score is
        // saved; a first-ever game never shows it. The threshold then jumps to 999999, so it fires
        // once per game.
        if(score >= highScoreTemporario && prefs.getInteger("escore") != 0){
            timeShowNewHightScore = true;
            highScoreTemporario = 999999;
            scoreSound.play();
        }
        // Blinks on for 1000 ms out of every 1500. Every frame it draws schedules a 2-second task,
        // and the first to fire ends the banner.
        if(timeShowNewHightScore && TimeUtils.millis() % 1500 < 1000) {
            batch.draw(newHighScore, 25, 725);
            Timer.schedule(new Task() {
                @Override
                public void run() {
                    timeShowNewHightScore = false;
                }
            }, 2f);
        }
    }
    public void temporizadorDeScore(){
        // Each 2000-point milestone moves the next target up by 2000, so the switch shows the
        // milestone just passed. For example, score 2000 makes the target 4000, and case 4000
        // draws the 2000 image.
        if(score >= scoreNaTelaMemoria){
            timeShowScore = true;
            scoreNaTelaMemoria += 2000;
            scoreSound.play();
        }
        if(timeShowScore && TimeUtils.millis() % 1500 < 1000) {
                // Past 60000 no case matches, so the banner blinks with nothing drawn.
                switch (scoreNaTelaMemoria){
                    case 4000:
                        batch.draw(points.getP2000(), -50, 400);break;
                    case 6000:
                        batch.draw(points.getP4000(), -50, 400);break;
                    case 8000:
                        batch.draw(points.getP6000(), -50, 400);break;
                    case 10000:
                        batch.draw(points.getP8000(), -50, 400);break;
                    case 12000:
                        batch.draw(points.getP10000(), -50, 400);break;
                    case 14000:
                        batch.draw(points.getP12000(), -50, 400);break;
                    case 16000:
                        batch.draw(points.getP14000(), -50, 400);break;
                    case 18000:
                        batch.draw(points.getP16000(), -50, 400);break;
                    case 20000:
                        batch.draw(points.getP18000(), -50, 400);break;
                    case 22000:
                        batch.draw(points.getP20000(), -50, 400);break;
                    case 24000:
                        batch.draw(points.getP22000(), -50, 400);break;
                    case 26000:
                        batch.draw(points.getP24000(), -50, 400);break;
                    case 28000:
                        batch.draw(points.getP26000(), -50, 400);break;
                    case 30000:
                        batch.draw(points.getP28000(), -50, 400);break;
                    case 32000:
                        batch.draw(points.getP30000(), -50, 400);break;
                    case 34000:
                        batch.draw(points.getP32000(), -50, 400);break;
                    case 36000:
                        batch.draw(points.getP34000(), -50, 400);break;
                    case 38000:
                        batch.draw(points.getP36000(), -50, 400);break;
                    case 40000:
                        batch.draw(points.getP38000(), -50, 400);break;
                    case 42000:
                        batch.draw(points.getP40000(), -50, 400);break;
                    case 44000:
                        batch.draw(points.getP42000(), -50, 400);break;
                    case 46000:
                        batch.draw(points.getP44000(), -50, 400);break;
                    case 48000:
                        batch.draw(points.getP46000(), -50, 400);break;
                    case 50000:
                        batch.draw(points.getP48000(), -50, 400);break;
                    case 52000:
                        batch.draw(points.getP50000(), -50, 400);break;
                    case 54000:
                        batch.draw(points.getP52000(), -50, 400);break;
                    case 56000:
                        batch.draw(points.getP54000(), -50, 400);break;
                    case 58000:
                        batch.draw(points.getP56000(), -50, 400);break;
                    case 60000:
                        batch.draw(points.getP58000(), -50, 400);break;

                }
            Timer.schedule(new Task() {
                @Override
                public void run() {
                    timeShowScore = false;
                }
            }, 2f);
        }
    }
}
