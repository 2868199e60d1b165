/*
 * The dark chess (banqi) engine behind CDCTextProtocol's external funs a..k. The rules it settles:
 * - Square s is column s/8 (a..d) and row s%8+1. Types 1..7 (general, advisor, elephant, chariot,
 *   horse, cannon, soldier) are colour 0 and 9..15 colour 1; 0 is empty and 8 face-down.
 * - A turn flips a face-down piece, or steps a revealed own piece one square along a row or column to
 *   an empty square or onto an enemy piece of the same or a lower rank; the general cannot take a
 *   soldier and a soldier can take the general. The cannon steps the same way but captures only by
 *   jumping exactly one piece (any, face-down too) onto a revealed enemy piece of any rank at any
 *   distance. Face-down pieces and own pieces are never captured.
 * - The first flip gives the colour of its piece to the side that made it. The side to move that has
 *   no piece left (revealed or face-down) or no move and no flip loses.
 * - 60 plies in a row without a flip or a capture draw (the limit c() returns).
 * - The repetition rule (c()'s rule): "none" ignores repeated positions; "draw" draws at the third
 *   time a position (squares and side to move) stands since the last flip or capture; "chase" draws
 *   the same way, unless every move of exactly one colour since the first time left the moved piece
 *   attacking an enemy piece: that colour loses.
 * - Flips are random, weighted by the pieces still face-down. In psychic mode (c()'s flag) a flip
 *   action names the type (choice 0 is the dice: random), and against the AI the player may rename the
 *   AI's last flip (flip-to-flip, g()).
 * - An action is choice << 10 | src << 5 | dst (a flip has src == dst); a warned action carries the
 *   result code in place of the choice. Result code (buttonActions[32]): -1 ongoing, 0 or 1 the winning
 *   colour, 2 move-limit draw, 3 repetition draw, 4 + colour the colour that loses by chasing.
 *   Selection (buttonActions[33]): a square 0..31, 32 + square while renaming that flip, 65 none while
 *   the last flip may be renamed, else 64.
 * - History key: two base64 digits per move: source and destination, or 32 + square and the type for
 *   a flip; replaying it gives the same position.
 * - scores[i] and bestMoves[i] analyse the position before move i: the chance (0..1) of the side to
 *   move there and its best move (source 32 when there is none). The AI searches to its level's depth
 *   (newbie: level depth milliseconds) with alpha-beta and capture quiescence; a face-down piece left
 *   stands for the option to flip, and at the root a flip is the mean over the face-down types. i() is
 *   true when the AI's side (the side to move before the AI's colour is known) should give up: its
 *   chance is under newbie's "resign".
 */
#include <jni.h>

#include <algorithm>
#include <chrono>
#include <cmath>
#include <cstring>
#include <mutex>
#include <random>
#include <sstream>
#include <string>
#include <vector>

namespace {

const int PIECES[16] = {0, 1, 2, 2, 2, 2, 2, 5, 0, 1, 2, 2, 2, 2, 2, 5};
const int NO_MOVE = 32 << 24, WIN = 100000, INF = 1000000, QUIET_LIMIT = 60;
const char DIGITS[] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

struct Pos {
    signed char sq[32];
    signed char pool[16];  // face-down pieces per type
    int turn;              // colour to move, 2 before the first flip
};
struct Level {
    std::string name;
    int depth, ms;
};
struct Result {
    int move;
    float score;
};

// data read from newbie
int value[8];
double scale = 30, resign = 0.03;
std::vector<Level> levels{{"1", 1, 200}};  // until newbie is read

// the game: line[i] is the position before move i, quiet[i] the plies without flip or capture
std::vector<Pos> line;
std::vector<int> moves, quiet, bests;
std::vector<float> scores;
std::string level;
int rule = 0, aiColour = 2, sel = -1;
bool vsAi = false, psychic = false;
long long restMs = 0;
std::mt19937 rng{std::random_device{}()};
long long nodes;
bool stop;
std::chrono::steady_clock::time_point deadline;
std::mutex busy;

bool revealed(int p) { return p != 0 && p != 8; }
int colour(int p) { return p >> 3; }
int flipMove(int s, int type) { return s << 24 | s << 16 | type << 8 | 8; }
bool isFlip(int m) { return (m >> 24 & 31) == (m >> 16 & 31); }

int neighbour(int s, int d) {
    switch (d) {
        case 0: return s % 8 < 7 ? s + 1 : -1;
        case 1: return s % 8 > 0 ? s - 1 : -1;
        case 2: return s < 24 ? s + 8 : -1;
        default: return s >= 8 ? s - 8 : -1;
    }
}

bool beats(int a, int b) {  // a may take b by a step
    a &= 7, b &= 7;
    if (a == 6 || (a == 1 && b == 7)) return false;
    return (a == 7 && b == 1) || a <= b;
}

// the moves (flips left out) of the side to move, packed like the history's
int generate(const Pos& p, int* out, bool capturesOnly) {
    int n = 0;
    for (int s = 0; s < 32; s++) {
        int a = p.sq[s];
        if (!revealed(a) || colour(a) != p.turn) continue;
        for (int d = 0; d < 4; d++) {
            int t = neighbour(s, d);
            if (t < 0) continue;
            int b = p.sq[t];
            if (b == 0 ? !capturesOnly : revealed(b) && colour(b) != p.turn && beats(a, b))
                out[n++] = s << 24 | t << 16 | a << 8 | b;
            if ((a & 7) != 6) continue;
            while (t >= 0 && p.sq[t] == 0) t = neighbour(t, d);  // t: the screen
            for (t = t < 0 ? -1 : neighbour(t, d); t >= 0 && p.sq[t] == 0; t = neighbour(t, d)) {}
            if (t >= 0 && revealed(p.sq[t]) && colour(p.sq[t]) != p.turn)
                out[n++] = s << 24 | t << 16 | a << 8 | p.sq[t];
        }
    }
    return n;
}

bool faceDown(const Pos& p) { return std::find(p.sq, p.sq + 32, 8) != p.sq + 32; }

int count(const Pos& p, int c) {
    int n = 0;
    for (int s = 0; s < 32; s++) n += revealed(p.sq[s]) && colour(p.sq[s]) == c;
    for (int t = 1; t < 8; t++) n += p.pool[c * 8 + t];
    return n;
}

void apply(Pos& p, int m) {
    int s = m >> 24 & 31, t = m >> 16 & 31, a = m >> 8 & 15;
    if (s == t) {
        p.pool[a]--;
        if (p.turn == 2) p.turn = colour(a);
    }
    p.sq[s] = 0;
    p.sq[t] = a;
    p.turn ^= 1;
}

int eval(const Pos& p) {  // material of the side to move less the other's, face-down included
    int v = 0;
    for (int s = 0; s < 32; s++)
        if (revealed(p.sq[s])) v += (colour(p.sq[s]) == p.turn ? 1 : -1) * value[p.sq[s] & 7];
    for (int t = 1; t < 16; t++) v += (colour(t) == p.turn ? 1 : -1) * p.pool[t] * value[t & 7];
    return v;
}

float chance(int v) { return float(1 / (1 + std::exp(-v / scale))); }

int search(const Pos& p, int depth, int alpha, int beta, int ply) {
    if ((++nodes & 1023) == 0 && std::chrono::steady_clock::now() > deadline) stop = true;
    if (stop) return 0;
    if (count(p, p.turn) == 0) return ply - WIN;
    int list[160], n = generate(p, list, depth <= 0), best = -INF;
    if (depth <= 0 || faceDown(p)) best = eval(p);  // stands for a quiet move or a flip
    else if (n == 0) return ply - WIN;
    if (best >= beta) return best;
    alpha = std::max(alpha, best);
    std::sort(list, list + n, [](int x, int y) { return (x & 15 ? value[x & 7] : -1) > (y & 15 ? value[y & 7] : -1); });
    for (int i = 0; i < n && !stop; i++) {
        Pos q = p;
        apply(q, list[i]);
        int v = -search(q, depth - 1, -beta, -alpha, ply + 1);
        if (v > best) best = v, alpha = std::max(alpha, v);
        if (best >= beta) break;
    }
    return best;
}

void push(int m) {
    Pos p = line.back();
    apply(p, m);
    line.push_back(p);
    quiet.push_back(m & 15 ? 0 : (quiet.empty() ? 0 : quiet.back()) + 1);
    moves.push_back(m);
}

void pop() {
    line.pop_back();
    quiet.pop_back();
    moves.pop_back();
}

bool attacks(Pos p, int s) {  // the piece on s, whose side has just moved, may capture next
    p.turn ^= 1;
    int list[160], n = generate(p, list, true);
    for (int i = 0; i < n; i++)
        if ((list[i] >> 24) == s) return true;
    return false;
}

int result() {  // the result code of the game's last position
    const Pos& p = line.back();
    int list[160], n = moves.size(), q = n ? quiet.back() : 0, first = -1, seen = 0;
    if (p.turn == 2) return -1;
    if (count(p, p.turn) == 0 || (generate(p, list, false) == 0 && !faceDown(p))) return p.turn ^ 1;
    if (q >= QUIET_LIMIT) return 2;
    for (int i = n - q; rule && i <= n; i++)
        if (p.turn == line[i].turn && !std::memcmp(p.sq, line[i].sq, 32) && seen++ == 0) first = i;
    if (seen < 3) return -1;
    bool chased[2] = {true, true};
    for (int i = first; i < n; i++) chased[line[i].turn] = chased[line[i].turn] && attacks(line[i + 1], moves[i] >> 16 & 31);
    return rule == 2 && chased[0] != chased[1] ? (chased[0] ? 4 : 5) : 3;
}

int draw(const Pos& p) {  // a random face-down type
    int total = 0, t = 1;
    for (int k = 1; k < 16; k++) total += p.pool[k];
    for (int r = std::uniform_int_distribution<int>(0, total - 1)(rng); (r -= p.pool[t]) >= 0;) t++;
    return t;
}

int rootValue(int m, int depth, int alpha) {  // m after the game's last position, for its mover
    const Pos& p = line.back();
    int v = 0, total = 0, mover = p.turn;
    if (isFlip(m)) {
        for (int t = 1; t < 16; t++) {
            if (p.pool[t] <= 0) continue;
            Pos q = p;
            apply(q, flipMove(m >> 24, t));
            v -= p.pool[t] * search(q, std::min(depth - 1, 2), -INF, INF, 1);
            total += p.pool[t];
        }
        return v / total;
    }
    push(m);
    int code = result();
    if (code == -1) v = -search(line.back(), depth - 1, -INF, -alpha, 1);
    else v = code == mover || code == 5 - mover ? WIN : code == 2 || code == 3 ? 0 : -WIN;
    pop();
    return v;
}

const Level& strength() {  // the level named in c(), else newbie's first
    const Level* lv = &levels[0];
    for (const Level& l : levels)
        if (l.name == level) lv = &l;
    return *lv;
}

Result analyse(int ms) {
    const Pos& p = line.back();
    int list[160], n = p.turn == 2 ? 0 : generate(p, list, false);
    std::vector<int> root(list, list + n);
    for (int s = 0; s < 32; s++)
        if (p.sq[s] == 8) root.push_back(flipMove(s, 8));
    if (root.empty()) return {NO_MOVE, 0};
    std::shuffle(root.begin(), root.end(), rng);
    std::vector<int> flipDepth(root.size(), -1), flipValue(root.size());
    deadline = std::chrono::steady_clock::now() + std::chrono::milliseconds(std::min<long long>(ms, restMs / 40));
    stop = false, nodes = 0;
    int best = 0, top = -INF;
    for (int depth = 1; depth <= strength().depth && !stop; depth++) {
        int found = 0, high = -INF;
        for (size_t i = 0; i < root.size() && !stop; i++) {
            bool flip = isFlip(root[i]);
            if (flip && flipDepth[i] != std::min(depth - 1, 2))
                flipValue[i] = rootValue(root[i], depth, -INF), flipDepth[i] = std::min(depth - 1, 2);
            int v = flip ? flipValue[i] : rootValue(root[i], depth, high);
            if (!stop && v > high) high = v, found = i;
        }
        if (!stop || top == -INF) best = found, top = high;
        std::swap(root[0], root[best]), std::swap(flipDepth[0], flipDepth[best]), std::swap(flipValue[0], flipValue[best]);
        best = 0;
    }
    return {root[0], top == -INF ? 0.5f : chance(top)};
}

void record(size_t i, Result r) {
    scores.resize(i + 1, 0.5f);
    bests.resize(i + 1, NO_MOVE);
    scores[i] = r.score;
    bests[i] = r.move;
}

void reset() {
    Pos p;
    std::fill(p.sq, p.sq + 32, 8);
    std::copy(PIECES, PIECES + 16, p.pool);
    p.turn = 2;
    line.assign(1, p);
    moves.clear(), quiet.clear(), scores.clear(), bests.clear();
    aiColour = 2, sel = -1;
}

int noSelection() {
    return psychic && vsAi && !moves.empty() && isFlip(moves.back()) && result() == -1 ? 65 : 64;
}

// the flip on s with the named type if one is still face-down, else a random one; or the legal move
int findMove(int action) {
    const Pos& p = line.back();
    int s = action >> 5 & 31, t = action & 31, choice = action >> 10 & 15, list[160];
    if (s == t) return p.sq[s] == 8 ? flipMove(s, choice && p.pool[choice] > 0 ? choice : draw(p)) : -1;
    for (int i = 0, n = p.turn == 2 ? 0 : generate(p, list, false); i < n; i++)
        if ((list[i] >> 24) == s && (list[i] >> 16 & 31) == t) return list[i];
    return -1;
}

void fill(int* out) {
    const Pos& p = line.back();
    int code = result(), none = noSelection(), play = vsAi ? 1 : 2, warn = vsAi ? 5 : 4;
    for (int s = 0; s < 32; s++) {
        int a = p.sq[s], m;
        out[s] = none;
        if (code != -1) continue;
        if (a == 8) out[s] = psychic ? s : play << 24 | s << 5 | s;
        else if (revealed(a) && colour(a) == p.turn) out[s] = s == sel ? none : s;
        else if (sel >= 0 && sel < 32 && sel != s && (m = findMove(sel << 5 | s)) >= 0) {
            push(m);
            int r = result();
            pop();
            out[s] = (r >= 2 ? warn << 24 | r << 10 : play << 24) | sel << 5 | s;
        }
    }
    out[32] = code;
    out[33] = sel < 0 ? none : sel;
}

std::string key() {
    std::string k;
    for (int m : moves) {
        bool flip = isFlip(m);
        k += DIGITS[(m >> 24 & 31) + (flip ? 32 : 0)];
        k += DIGITS[flip ? m >> 8 & 15 : m >> 16 & 31];
    }
    return k;
}

void restore(const std::string& k) {
    reset();
    for (size_t i = 0; i + 1 < k.size(); i += 2) {
        int x = std::strchr(DIGITS, k[i]) - DIGITS, y = std::strchr(DIGITS, k[i + 1]) - DIGITS;
        const Pos& p = line.back();
        push(x >= 32 ? flipMove(x - 32, y) : x << 24 | y << 16 | p.sq[x] << 8 | p.sq[y]);
    }
    aiColour = moves.empty() ? 2 : line.back().turn ^ 1;
}

std::string text(JNIEnv* env, jstring s) {
    const char* c = env->GetStringUTFChars(s, nullptr);
    std::string r(c);
    env->ReleaseStringUTFChars(s, c);
    return r;
}

}  // namespace

#define ENGINE(name) JNICALL Java_com_galvaria_master_myapplication_CDCTextProtocol_##name
#define ONE_AT_A_TIME std::lock_guard<std::mutex> guard(busy)  // the AI may be thinking off the main thread

extern "C" {

JNIEXPORT jint ENGINE(a)(JNIEnv* env, jobject, jobject stream) {
    jclass cls = env->GetObjectClass(stream);
    jmethodID read = env->GetMethodID(cls, "read", "([B)I");
    jbyteArray buffer = env->NewByteArray(4096);
    std::string data;
    for (jint n; (n = env->CallIntMethod(stream, read, buffer)) > 0;) {
        std::vector<jbyte> bytes(n);
        env->GetByteArrayRegion(buffer, 0, n, bytes.data());
        data.append(bytes.begin(), bytes.end());
    }
    if (env->ExceptionCheck()) return 1;
    ONE_AT_A_TIME;
    std::istringstream in(data);
    std::vector<Level> read_levels;
    for (std::string row, word; std::getline(in, row);) {
        std::istringstream l(row);
        l >> word;
        if (word == "values") for (int r = 1; r < 8; r++) l >> value[r];
        if (word == "scale") l >> scale;
        if (word == "resign") l >> resign;
        Level v;
        if (word == "level" && l >> v.name >> v.depth >> v.ms) read_levels.push_back(v);
    }
    levels = read_levels;
    return levels.empty() ? 1 : 0;
}

JNIEXPORT void ENGINE(b)(JNIEnv*, jobject) {
    ONE_AT_A_TIME;
    reset();
}

JNIEXPORT jint ENGINE(c)(JNIEnv* env, jobject, jstring lv, jstring rl, jboolean isAI, jboolean flag, jlong restTime) {
    ONE_AT_A_TIME;
    reset();
    std::string r = text(env, rl);
    level = text(env, lv), rule = r == "chase" ? 2 : r == "draw" ? 1 : 0;
    vsAi = isAI, psychic = flag, restMs = restTime;
    return QUIET_LIMIT;
}

JNIEXPORT void ENGINE(d)(JNIEnv* env, jobject, jstring k, jfloatArray sc, jintArray bm) {
    ONE_AT_A_TIME;
    restore(text(env, k));
    scores.resize(env->GetArrayLength(sc));
    env->GetFloatArrayRegion(sc, 0, scores.size(), scores.data());
    bests.resize(env->GetArrayLength(bm));
    env->GetIntArrayRegion(bm, 0, bests.size(), reinterpret_cast<jint*>(bests.data()));
}

JNIEXPORT void ENGINE(e)(JNIEnv*, jobject, jint dest) {
    ONE_AT_A_TIME;
    sel = dest < 64 ? dest : -1;
}

JNIEXPORT void ENGINE(f)(JNIEnv*, jobject, jint action) {
    ONE_AT_A_TIME;
    int m = result() == -1 ? findMove(action) : -1;
    if (m < 0) return;
    push(m);
    sel = -1;
    if (vsAi) aiColour = line.back().turn;
}

JNIEXPORT void ENGINE(g)(JNIEnv*, jobject, jint action) {
    ONE_AT_A_TIME;
    int s = action & 31, choice = action >> 10 & 15;
    if (moves.empty() || !isFlip(moves.back()) || (moves.back() >> 24) != s) return;
    pop();
    const Pos& p = line.back();
    push(flipMove(s, choice && p.pool[choice] > 0 ? choice : draw(p)));
    scores.resize(std::min(scores.size(), moves.size()));
    bests.resize(std::min(bests.size(), moves.size()));
    sel = -1;
    aiColour = line.back().turn ^ 1;
}

JNIEXPORT jboolean ENGINE(h)(JNIEnv*, jobject) {
    ONE_AT_A_TIME;
    size_t n = moves.size();
    if (result() != -1) return false;
    Result r = analyse(strength().ms);
    if (r.move == NO_MOVE) return false;
    record(n, r);
    push(isFlip(r.move) ? flipMove(r.move >> 24, draw(line.back())) : r.move);
    aiColour = line.back().turn ^ 1, sel = -1;
    if (result() == -1) record(n + 1, analyse(strength().ms / 2));
    return true;
}

JNIEXPORT jboolean ENGINE(i)(JNIEnv*, jobject) {
    ONE_AT_A_TIME;
    const Pos& p = line.back();
    if (p.turn == 2 || result() != -1) return false;
    deadline = std::chrono::steady_clock::now() + std::chrono::seconds(1);
    stop = false, nodes = 0;
    float c = chance(search(p, 2, -INF, INF, 0));
    return (aiColour == 2 || aiColour == p.turn ? c : 1 - c) < resign;
}

JNIEXPORT void ENGINE(j)(JNIEnv* env, jobject thiz) {
    ONE_AT_A_TIME;
    jfieldID field = env->GetFieldID(env->GetObjectClass(thiz), "buttonActions", "[I");
    jint out[34];
    fill(reinterpret_cast<int*>(out));
    env->SetIntArrayRegion(static_cast<jintArray>(env->GetObjectField(thiz, field)), 0, 34, out);
}

JNIEXPORT jobject ENGINE(k)(JNIEnv* env, jobject) {
    ONE_AT_A_TIME;
    jclass cls = env->FindClass("com/galvaria/master/myapplication/HistoryList");
    jmethodID init = env->GetMethodID(cls, "<init>", "([I[F[ILjava/lang/String;[I)V");
    auto ints = [env](const std::vector<int>& v) {
        jintArray a = env->NewIntArray(v.size());
        env->SetIntArrayRegion(a, 0, v.size(), reinterpret_cast<const jint*>(v.data()));
        return a;
    };
    jfloatArray sc = env->NewFloatArray(scores.size());
    env->SetFloatArrayRegion(sc, 0, scores.size(), scores.data());
    return env->NewObject(cls, init, ints(moves), sc, ints(bests), env->NewStringUTF(key().c_str()), ints(quiet));
}

}  // extern "C"
