// Seed rows for the start command (stand-in backend): user "demo", linked to the stand-in Google account
// "standin-demo" (google-auth.js), and the app's server settings (Parse Config).
// Run after `ctl.sh start` (or `ctl.sh seed`); a second run finds the user and adds nothing.
const base = 'http://localhost:1337/parse';
const headers = { 'X-Parse-Application-Id': 'diamonds-app', 'X-Parse-Master-Key': 'diamonds-master', 'Content-Type': 'application/json' };

async function rest(method, path, body) {
  const res = await fetch(base + path, { method, headers, body: body && JSON.stringify(body) });
  const json = await res.json();
  if (!res.ok) throw new Error(`${method} ${path}: ${JSON.stringify(json)}`);
  return json;
}
const { token } = require('./google-auth');
const many = (className, rows) => Promise.all(rows.map(r => rest('POST', `/classes/${className}`, r)));

async function main() {
  const found = await rest('GET', `/users?where=${encodeURIComponent('{"username":"demo"}')}`);
  if (found.results.length) return console.log('seed: already there');
  const { objectId: user } = await rest('POST', '/users', {
    username: 'demo', authData: { google: { id: 'standin-demo', id_token: token('standin-demo') } }, full_name: 'Demo Player', coins: 1200, status: 'playtime',
    watchVideoCount: 5, scratchCards: 2, isPhoneVerified: false, group: 't1', brand: 'Google', model: 'Pixel',
    advertisingId: '38400000-8cf0-11bd-b23e-10b96e40000d',
  });
  const mine = { ACL: { [user]: { read: true } }, user };
  await many('FAQs', [
    { type: 'general', faqId: '1', title: 'How do I earn coins?', message: 'Play games, scratch cards, watch videos and invite friends.' },
    { type: 'general', faqId: '2', title: 'When do rewards arrive?', message: 'Most rewards arrive within 24 hours.' },
    { type: 'redeem', faqId: '1', title: 'Where is my game id?', message: 'Open your game profile: the id and the server are shown there.' },
  ]);
  await many('Rewards', [
    { reward_no: '1', name: '86 Diamonds', tagline: 'Mobile Legends', coin: 500, game: 'Mobile Legends', input_value: 'ml', icon: '' },
    { reward_no: '2', name: '172 Diamonds', tagline: 'Mobile Legends', coin: 1000, game: 'Mobile Legends', input_value: 'ml', icon: '' },
    { reward_no: '3', name: '257 Diamonds', tagline: 'Mobile Legends', coin: 1500, game: 'Mobile Legends', input_value: 'ml', icon: '' },
  ]);
  await many('ScratchCard', [{ coins: 10, isCollected: false }, { coins: 25, isCollected: false }, { coins: 5, isCollected: true }]
    .map(c => ({ ...mine, ...c })));
  await many('Referrals', [{ referBy: user, name: 'Asha', coins: 100 }, { referBy: user, name: 'Ben', coins: 100 }]);
  await many('CoinsHistory', [{ title: 'Welcome bonus', coins: 1000 }, { title: 'Scratch card', coins: 5 }, { title: 'Watched a video', coins: 195 }]
    .map(h => ({ ...mine, ...h })));
  await many('RewardsHistory', [{
    ...mine, name: '86 Diamonds', game: 'Mobile Legends', icon: '', code: 'ML-4821', pin: '0931', status: 'completed',
    note: 'Delivered', gameUserId: '12345678', gameServerId: '2101', isAccountRequired: true,
  }]);
  await many('Offers', [1, 2, 3, 4].map(i => ({
    name: `Reach level ${i * 5}`, payout: i * 150, icon: '', conversion_instructions_short: `Install and reach level ${i * 5}`,
    tracking_link: `http://localhost:1337/offers/track/${i}`, conversion_rate: i / 10, os: 'android',
  })));
  await rest('PUT', '/config', { params: {
    isPlaytimeShow: true, isAppTaskShow: true, isUnderReview: false, isTestMode: false, videoCoins: 10,
    shouldShowReviewUI: true, isRateDirect: false, referQuestions: JSON.stringify([
      { id: 1, question: 'How do I invite friends?', answer: 'Share your link from this screen with your friends.' },
      { id: 2, question: 'When do I get my coins?', answer: 'As soon as your friend signs in with your link.' },
      { id: 3, question: 'How many friends can I invite?', answer: 'As many as you like: every new friend earns you coins.' },
    ]),
  } });
  console.log(`seed: user demo (${user}) and rows made`);
}

main().catch(e => { console.error(e.message); process.exit(1); });
